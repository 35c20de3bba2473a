// Stand-in for the Stripe SDK's tap-to-add activity (com.stripe.android.common.taptoadd).
package com.stripe.android.common.taptoadd

/** The tap-to-add screen. */
open class TapToAddActivity : android.app.Activity() {
    @JvmField var contentView: android.view.View? = null

    companion object {
        /** The screen's content, hosted in [view]. */
        fun o(activity: TapToAddActivity, view: android.view.View, composer: P0.I_2): Any? {
            activity.contentView = view
            return Unit
        }
    }
}
