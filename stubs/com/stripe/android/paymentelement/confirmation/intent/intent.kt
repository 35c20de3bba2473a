// Stand-in for the Stripe payment element's confirmation-token interceptor (com.stripe.android.paymentelement.confirmation.intent).
package com.stripe.android.paymentelement.confirmation.intent

import com.stripe.android.ConfirmStripeIntentParamsFactory
import com.stripe.android.model.AndroidVerificationObject

open class ConfirmationTokenConfirmationInterceptor {
    companion object {
        /** The confirm params the factory builds for the client secret, token and verification. */
        fun a(
            clientSecret: String,
            confirmationTokenId: String,
            verification: AndroidVerificationObject,
            interceptor: ConfirmationTokenConfirmationInterceptor,
            factory: ConfirmStripeIntentParamsFactory,
        ): Any? = factory.create(clientSecret, confirmationTokenId, verification)
    }
}
