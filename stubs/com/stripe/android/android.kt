// Stand-in for the Stripe SDK's root-package types (com.stripe.android).
package com.stripe.android

import com.stripe.android.model.AndroidVerificationObject

/** Builds the params that confirm an intent. */
open class ConfirmStripeIntentParamsFactory {
    /** Confirm params: the intent's client secret, the confirmation token and the app verification. */
    data class Params(val clientSecret: String, val confirmationTokenId: String, val verification: AndroidVerificationObject)

    open fun create(clientSecret: String, confirmationTokenId: String, verification: AndroidVerificationObject): Params =
        Params(clientSecret, confirmationTokenId, verification)
}
