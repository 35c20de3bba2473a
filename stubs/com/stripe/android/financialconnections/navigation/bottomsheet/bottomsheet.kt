// Stand-in for the Stripe Financial Connections bottom-sheet navigator (com.stripe.android.financialconnections.navigation.bottomsheet).
package com.stripe.android.financialconnections.navigation.bottomsheet

import app.runtime.MutableState

open class BottomSheetNavigator {
    /** The sheet state the navigator drives, once attached. */
    var sheetState: MutableState<*>? = null

    companion object {
        /** Attaches [state] as the navigator's sheet state. */
        @JvmStatic
        fun a(navigator: BottomSheetNavigator, state: MutableState<*>) {
            navigator.sheetState = state
        }
    }
}
