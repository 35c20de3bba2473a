// Stand-in for the Stripe Financial Connections theme's layout singletons (com.stripe.android.financialconnections.ui.theme).
package com.stripe.android.financialconnections.ui.theme

/** The layout's singleton composables; they draw, which nothing here shows. */
object `ComposableSingletons$LayoutKt` {
    fun b(scope: v0.u_2, rowScope: t0.i0_2, composer: P0.Composer, changed: Int): Any? = Unit
}
