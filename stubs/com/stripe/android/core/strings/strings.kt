// Stand-in for the Stripe SDK's resolvable strings (com.stripe.android.core.strings).
package com.stripe.android.core.strings

/** A string resolved against a context when shown. */
interface ResolvableString
