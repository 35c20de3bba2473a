// Stand-in for Stripe PaymentSheet's navigation screens, and the Compose ImageBitmap its code names BitmapImage.
package com.stripe.android.paymentsheet.navigation

import android.graphics.Bitmap
import com.stripe.android.paymentsheet.ui.SelectSavedPaymentMethodsInteractor
import com.stripe.android.paymentsheet.verticalmode.ManageScreenInteractor

sealed interface PaymentSheetScreen {
    /** The manage-saved-methods screen; keeps its interactor's latest state. */
    class ManageSavedPaymentMethods : PaymentSheetScreen {
        @JvmField
        var state: ManageScreenInteractor.State? = null

        companion object {
            fun a(screen: ManageSavedPaymentMethods, state: ManageScreenInteractor.State): Any? {
                screen.state = state
                return Unit
            }
        }
    }

    /** The select-saved-methods screen; keeps its interactor's latest state. */
    class SelectSavedPaymentMethods : PaymentSheetScreen {
        @JvmField
        var state: SelectSavedPaymentMethodsInteractor.State? = null

        companion object {
            fun c(screen: SelectSavedPaymentMethods, state: SelectSavedPaymentMethodsInteractor.State): Any? {
                screen.state = state
                return Unit
            }
        }
    }
}

/** An image bitmap over an Android bitmap; config() is 1 for Alpha8, else 0 (Argb8888). */
class BitmapImage(@JvmField val bitmap: Bitmap) {
    fun config(): Int = if (bitmap.config == Bitmap.Config.ALPHA_8) 1 else 0
}
