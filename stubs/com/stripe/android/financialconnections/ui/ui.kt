// Stand-in for the Stripe Financial Connections UI types: text resources and the native sheet activity (com.stripe.android.financialconnections.ui).
package com.stripe.android.financialconnections.ui

import android.app.Activity
import app.navigation.NavigationEvent

sealed interface TextResource {
    data class Text(val value: CharSequence) : TextResource
}

open class FinancialConnectionsSheetNativeActivity : Activity() {
    /** Navigation events the activity has handled, oldest first. */
    val handledEvents = ArrayList<NavigationEvent>()

    companion object {
        /** Has [activity] handle the navigation [event]. */
        @JvmStatic
        fun l(activity: FinancialConnectionsSheetNativeActivity, event: NavigationEvent) {
            activity.handledEvents.add(event)
        }
    }
}
