// Stand-in for the Stripe Link payment-method screen (com.stripe.android.link.ui.paymentmenthod).
package com.stripe.android.link.ui.paymentmenthod

open class PaymentMethodState

/** The screen's composables; they draw, which nothing here shows. */
object PaymentMethodScreenKt {
    fun c(state: PaymentMethodState, scope: l0.I_2, composer: P0.Composer, changed: Int): Any? = Unit
}
