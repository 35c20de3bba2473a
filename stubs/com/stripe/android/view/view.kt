// Stand-in for Stripe's Android views and activities (com.stripe.android.view).
package com.stripe.android.view

import activity.ActivityCallback
import android.app.Activity
import com.stripe.android.core.model.CountryCode

class BecsDebitBanks {
    data class Bank(@JvmField val prefix: String, @JvmField val code: String, @JvmField val name: String)
}

/** The BECS debit form; keeps the bank its BSB matched. */
open class BecsDebitWidget {
    @JvmField
    var selectedBank: BecsDebitBanks.Bank? = null

    companion object {
        fun b(widget: BecsDebitWidget, bank: BecsDebitBanks.Bank): Any? {
            widget.selectedBank = bank
            return Unit
        }
    }
}

/** The card form; keeps the selected billing country. */
open class CardFormView {
    @JvmField
    var country: CountryCode? = null

    companion object {
        fun c(view: CardFormView, country: CountryCode): Any? {
            view.country = country
            return Unit
        }
    }
}

open class PaymentAuthWebViewActivity : Activity() {
    companion object {
        /** Back pressed: an enabled callback closes the authentication screen. */
        fun m(activity: PaymentAuthWebViewActivity, callback: ActivityCallback): Any? {
            if (callback.isEnabled) activity.finish()
            return Unit
        }
    }
}
