// Stand-in for Stripe's card-scan result (com.stripe.android.ui.core.cardscan).
package com.stripe.android.ui.core.cardscan

/** A finished scan: the card number read, or null when the scan failed or was cancelled. */
class CardScanResult(@JvmField val pan: String?)
