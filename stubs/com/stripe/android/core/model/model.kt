// Stand-in for Stripe core's models (com.stripe.android.core.model).
package com.stripe.android.core.model

data class CountryCode(@JvmField val value: String)
