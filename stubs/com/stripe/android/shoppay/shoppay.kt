// Stand-in for the Stripe Shop Pay activity (com.stripe.android.shoppay).
package com.stripe.android.shoppay

import android.app.Activity
import com.stripe.android.uicore.elements.bottomsheet.StripeBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class ShopPayActivity : Activity() {
    companion object {
        /** Dismisses: the sheet hides in [scope], then the activity finishes. */
        @JvmStatic
        fun j(scope: CoroutineScope, sheetState: StripeBottomSheetState, activity: ShopPayActivity) {
            scope.launch {
                sheetState.hide()
                activity.finish()
            }
        }
    }
}
