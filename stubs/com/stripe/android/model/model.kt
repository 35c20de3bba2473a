// Stand-in for the Stripe SDK's model types (com.stripe.android.model).
package com.stripe.android.model

open class PaymentMethod {
    /** Billing details entered with a payment method. */
    open class BillingDetails(val name: String? = null, val email: String? = null)

    /** Payment method types by their codes. */
    enum class Type(val code: String) {
        Card("card"),
        USBankAccount("us_bank_account"),
        SepaDebit("sepa_debit"),
        Link("link");

        companion object {
            fun fromCode(code: String?): Type? = entries.firstOrNull { it.code == code }
        }
    }
}


/** The Android app's verification data sent with a confirmation. */
open class AndroidVerificationObject(val packageName: String = "")
