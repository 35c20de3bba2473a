// Stand-in for the Stripe SDK's customer sheet adapter types (com.stripe.android.customersheet).
package com.stripe.android.customersheet

/**
 * Unlike Stripe's, this adapter has no methods and Result no failure.
 */
interface CustomerAdapter {
    sealed class Result<T> {
        class Success<T>(val value: T) : Result<T>()

        companion object {
            fun <T> success(value: T): Result<T> = Success(value)
        }
    }
}

data class CustomerEphemeralKey(val customerId: String, val ephemeralKey: String) {
    companion object {
        fun create(customerId: String, ephemeralKey: String): CustomerEphemeralKey =
            CustomerEphemeralKey(customerId, ephemeralKey)
    }
}
