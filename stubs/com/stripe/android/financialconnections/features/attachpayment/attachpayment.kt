// Stand-in for the Stripe Financial Connections attach-payment screen (com.stripe.android.financialconnections.features.attachpayment).
package com.stripe.android.financialconnections.features.attachpayment

object AttachPaymentScreenKt {
    /** Reports [error] to the screen's error callback. */
    @JvmStatic
    fun b(onError: (Any?) -> Any?, error: Throwable): Any? = onError.invoke(error)
}
