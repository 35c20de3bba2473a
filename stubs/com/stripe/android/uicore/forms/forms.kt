// Stand-in for Stripe UI core's form field entry (com.stripe.android.uicore.forms).
package com.stripe.android.uicore.forms

data class FormFieldEntry(@JvmField val value: String?, @JvmField val isComplete: Boolean = false)
