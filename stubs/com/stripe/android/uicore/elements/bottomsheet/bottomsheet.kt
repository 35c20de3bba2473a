// Stand-in for the Stripe UI core bottom-sheet state (com.stripe.android.uicore.elements.bottomsheet).
package com.stripe.android.uicore.elements.bottomsheet

open class StripeBottomSheetState {
    var visible: Boolean = true

    fun hide() {
        visible = false
    }
}
