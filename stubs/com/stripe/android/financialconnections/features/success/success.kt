// Stand-in for the Stripe Financial Connections success screen (com.stripe.android.financialconnections.features.success).
package com.stripe.android.financialconnections.features.success

/** The success content's composables; they draw, which nothing here shows. */
object SuccessContentKt {
    fun o(value: P0.Z_2, flag: Boolean, composer: P0.Composer, changed: Int): Any? = Unit
}
