// Stand-in for the Stripe payment sheet's model types (com.stripe.android.paymentsheet.model).
package com.stripe.android.paymentsheet.model

/** An incentive shown with a payment method. */
open class PaymentMethodIncentive(val identifier: String = "", val displayText: String = "")
