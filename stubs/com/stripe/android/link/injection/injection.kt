// Stand-in for the Stripe Link SDK's dependency component (com.stripe.android.link.injection).
package com.stripe.android.link.injection

/** The component view models are built from. */
open class NativeLinkComponent
