// Stand-in for the Stripe payment element's public callbacks (com.stripe.android.paymentelement).
package com.stripe.android.paymentelement

/** Returns true when the app handled the wallet button's click itself. */
fun interface WalletButtonsViewClickHandler {
    fun onWalletButtonClick(walletType: String): Boolean
}
