// Stand-in for the Stripe payment sheet's wallet buttons UI (com.stripe.android.paymentsheet.ui).
package com.stripe.android.paymentsheet.ui

import com.stripe.android.paymentelement.WalletButtonsViewClickHandler

open class WalletButtonsInteractor {
    val clicked = ArrayList<WalletButton>()

    fun onButtonPressed(button: WalletButton) {
        clicked.add(button)
    }

    sealed class WalletButton(val walletType: String) {
        class GooglePay : WalletButton("google_pay")
        class Link : WalletButton("link")
        class ShopPay : WalletButton("shop_pay")
    }
}

class WalletButtonsContent(val interactor: WalletButtonsInteractor) {
    companion object {
        /** A wallet button press goes to the interactor unless the app's handler took it. */
        private fun press(content: WalletButtonsContent, button: WalletButtonsInteractor.WalletButton, handler: WalletButtonsViewClickHandler) {
            if (!handler.onWalletButtonClick(button.walletType)) {
                content.interactor.onButtonPressed(button)
            }
        }

        @JvmStatic
        fun c(content: WalletButtonsContent, button: WalletButtonsInteractor.WalletButton.GooglePay, handler: WalletButtonsViewClickHandler) =
            press(content, button, handler)

        @JvmStatic
        fun a(content: WalletButtonsContent, button: WalletButtonsInteractor.WalletButton.Link, handler: WalletButtonsViewClickHandler) =
            press(content, button, handler)

        @JvmStatic
        fun i(content: WalletButtonsContent, button: WalletButtonsInteractor.WalletButton.ShopPay, handler: WalletButtonsViewClickHandler) =
            press(content, button, handler)
    }
}

interface SelectSavedPaymentMethodsInteractor {
    /** A snapshot of the saved-methods picker. */
    class State
}
