// Stand-in for the Stripe Link sign-up view model (com.stripe.android.link.ui.signup).
package com.stripe.android.link.ui.signup

import com.stripe.android.link.injection.NativeLinkComponent

open class SignUpViewModel(
    val component: NativeLinkComponent,
    val onLoggedOut: (Any?) -> Any?,
    val navigate: (Any?) -> Any?,
    val navigateAndClearStack: (Any?) -> Any?,
) {
    companion object {
        /** The view model's factory: builds it from the component and the captured callbacks. */
        fun a(
            component: NativeLinkComponent,
            onLoggedOut: (Any?) -> Any?,
            navigate: (Any?) -> Any?,
            navigateAndClearStack: (Any?) -> Any?,
            extras: d3.c_2,
        ): SignUpViewModel = SignUpViewModel(component, onLoggedOut, navigate, navigateAndClearStack)
    }
}
