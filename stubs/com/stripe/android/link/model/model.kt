// Stand-in for the Stripe Link SDK's account model (com.stripe.android.link.model).
package com.stripe.android.link.model

/** A Link account. */
open class LinkAccount(val email: String = "")
