// Stand-in for Stripe PaymentSheet's form values (com.stripe.android.paymentsheet.forms).
package com.stripe.android.paymentsheet.forms

import com.stripe.android.uicore.forms.FormFieldEntry

class FormFieldValues(@JvmField val fieldValuePairs: Map<String, FormFieldEntry> = emptyMap())
