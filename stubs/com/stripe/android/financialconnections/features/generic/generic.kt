// Stand-in for the Stripe Financial Connections generic screen (com.stripe.android.financialconnections.features.generic).
package com.stripe.android.financialconnections.features.generic

/** The generic screen's composables; they draw, which nothing here shows. */
object GenericScreenKt {
    fun j(content: unnamed.C_2, modifier: t0.ColumnScope, composer: P0.Composer, changed: Int): Any? = Unit
}
