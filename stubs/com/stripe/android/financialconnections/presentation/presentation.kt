// Stand-in for the Stripe Financial Connections async results (com.stripe.android.financialconnections.presentation).
package com.stripe.android.financialconnections.presentation

/** An async result a screen shows. */
open class Async
