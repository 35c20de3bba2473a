// Stand-in for Stripe UI core's form elements and card controllers (com.stripe.android.ui.core.elements).
package com.stripe.android.ui.core.elements

import com.stripe.android.ui.core.cardscan.CardScanResult
import com.stripe.android.uicore.forms.FormFieldEntry

/** The BLIK code field; keeps its latest entry. */
open class BlikElement {
    @JvmField
    var entry: FormFieldEntry? = null

    companion object {
        fun b(element: BlikElement, entry: FormFieldEntry): Any? {
            element.entry = entry
            return Unit
        }
    }
}

/** The BSB field; keeps the text typed into it. */
open class BsbElement {
    @JvmField
    var bsb: String? = null

    companion object {
        fun b(element: BsbElement, bsb: String): Any? {
            element.bsb = bsb
            return Unit
        }
    }
}

/** The save-for-future-use checkbox; keeps its latest entry. */
open class SaveForFutureUseElement {
    @JvmField
    var entry: FormFieldEntry? = null

    companion object {
        fun a(element: SaveForFutureUseElement, entry: FormFieldEntry): Any? {
            element.entry = entry
            return Unit
        }
    }
}

/** The card number field; keeps the number typed or scanned into it. */
open class DefaultCardNumberController {
    @JvmField
    var number: String? = null

    companion object {
        fun i(controller: DefaultCardNumberController, number: String): Any? {
            controller.number = number
            return Unit
        }
    }
}

open class CardDetailsController(@JvmField val numberController: DefaultCardNumberController = DefaultCardNumberController()) {
    companion object {
        /** A scan that read a number puts it in the number field. */
        fun b(controller: CardDetailsController, result: CardScanResult): Any? {
            val pan = result.pan
            if (pan != null) DefaultCardNumberController.i(controller.numberController, pan)
            return Unit
        }
    }
}

open class CardDetailsSectionController(@JvmField val cardDetailsController: CardDetailsController = CardDetailsController())

object CardDetailsSectionElementUIKt {
    /** The section hands a scan result to its card details. */
    fun b(controller: CardDetailsSectionController, result: CardScanResult): Any? =
        CardDetailsController.b(controller.cardDetailsController, result)
}
