// Stand-in for the Stripe SDK's network client and request types (com.stripe.android.core.networking).
package com.stripe.android.core.networking

import java.io.File

open class StripeRequest(val url: String = "")

/** No network here: the client records each request it is asked to run. */
open class DefaultStripeNetworkClient {
    val sentRequests = ArrayList<StripeRequest>()

    companion object {
        /** Runs [request] with its response body going to [outputFile], and returns that file. */
        @JvmStatic
        fun a(client: DefaultStripeNetworkClient, request: StripeRequest, outputFile: File): File {
            client.sentRequests.add(request)
            return outputFile
        }

        /** Runs [request] for its response; with no network, the request is only recorded. */
        @JvmStatic
        fun b(client: DefaultStripeNetworkClient, request: StripeRequest) {
            client.sentRequests.add(request)
        }
    }
}
