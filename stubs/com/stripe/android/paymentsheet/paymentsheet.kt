// Stand-in for the Stripe payment sheet's state types (com.stripe.android.paymentsheet).
package com.stripe.android.paymentsheet

open class CustomerStateHolder

open class DisplayableSavedPaymentMethod(val id: String = "")

open class PaymentSheet {
    /** Whether terms are shown. */
    enum class TermsDisplay { AUTOMATIC, NEVER }
}
