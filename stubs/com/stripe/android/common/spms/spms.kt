// Stand-in for Stripe's saved-payment-method Link form helper (com.stripe.android.common.spms).
package com.stripe.android.common.spms

interface SavedPaymentMethodLinkFormHelper {
    /** A snapshot of the Link form. */
    class State
}
