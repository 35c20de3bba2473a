// Stand-in for the Stripe SDK's payment-method metadata (com.stripe.android.lpmfoundations.paymentmethod).
package com.stripe.android.lpmfoundations.paymentmethod

open class PaymentMethodMetadata
