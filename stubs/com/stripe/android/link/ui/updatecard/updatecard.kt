// Stand-in for the Stripe Link card-update view model (com.stripe.android.link.ui.updatecard).
package com.stripe.android.link.ui.updatecard

import com.stripe.android.link.LinkScreen
import com.stripe.android.link.injection.NativeLinkComponent

open class UpdateCardScreenViewModel(
    val component: NativeLinkComponent,
    val dismissWithResult: (Any?) -> Any?,
    val paymentDetailsId: String,
    val billingDetailsUpdateFlow: LinkScreen.UpdateCard.BillingDetailsUpdateFlow,
) {
    companion object {
        /** The view model's factory: builds it from the component and the captured values. */
        fun a(
            component: NativeLinkComponent,
            dismissWithResult: (Any?) -> Any?,
            paymentDetailsId: String,
            billingDetailsUpdateFlow: LinkScreen.UpdateCard.BillingDetailsUpdateFlow,
            extras: d3.c_2,
        ): UpdateCardScreenViewModel = UpdateCardScreenViewModel(component, dismissWithResult, paymentDetailsId, billingDetailsUpdateFlow)
    }
}
