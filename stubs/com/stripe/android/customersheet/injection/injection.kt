// Stand-in for the Stripe SDK's customer sheet injection (com.stripe.android.customersheet.injection).
package com.stripe.android.customersheet.injection

/** A customer adapter working in workContext with the given ephemeral key. */
class StripeCustomerAdapter(
    val context: android.content.Context,
    val workContext: kotlin.coroutines.CoroutineContext,
    val ephemeralKey: com.stripe.android.customersheet.CustomerEphemeralKey,
) : com.stripe.android.customersheet.CustomerAdapter

class StripeCustomerAdapterModule {
    companion object {
        fun a(
            context: android.content.Context,
            workContext: kotlin.coroutines.CoroutineContext,
            ephemeralKey: com.stripe.android.customersheet.CustomerEphemeralKey,
        ): StripeCustomerAdapter = StripeCustomerAdapter(context, workContext, ephemeralKey)
    }
}
