// Stand-in for the Stripe Financial Connections async results (com.stripe.android.financialconnections.presentation).
package com.stripe.android.financialconnections.presentation

/** A value being loaded: not yet, loading, loaded, or failed. */
sealed class Async {
    object Uninitialized : Async()
    class Loading : Async()
    class Success(val value: Any?) : Async()
    class Fail(val error: Throwable) : Async()
}
