// Stand-in for the Stripe payment sheet's state types (com.stripe.android.paymentsheet).
package com.stripe.android.paymentsheet

open class CustomerStateHolder

open class DisplayableSavedPaymentMethod(val id: String = "")

open class PaymentSheet {
    open class Appearance {
        /** The embedded layout's appearance. */
        open class Embedded(val style: RowStyle = RowStyle.FlatWithDisclosure()) {
            open class RowStyle {
                open class FlatWithDisclosure : RowStyle()
            }
        }
    }

    /** Whether terms are shown. */
    enum class TermsDisplay { AUTOMATIC, NEVER }
}
