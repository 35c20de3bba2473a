// Stand-in for the Stripe payment sheet's vertical-mode interactors (com.stripe.android.paymentsheet.verticalmode).
package com.stripe.android.paymentsheet.verticalmode

import com.stripe.android.common.spms.SavedPaymentMethodLinkFormHelper
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.paymentsheet.CustomerStateHolder
import com.stripe.android.paymentsheet.DisplayableSavedPaymentMethod
import com.stripe.android.paymentsheet.forms.FormFieldValues
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel
import runtime.MutableValueState

open class DefaultPaymentMethodVerticalLayoutInteractor(
    val viewModel: BaseSheetViewModel,
    val paymentMethodMetadata: PaymentMethodMetadata,
    val customerStateHolder: CustomerStateHolder,
) {
    companion object {
        /** Builds the interactor for the sheet's view model. */
        fun a(
            viewModel: BaseSheetViewModel,
            paymentMethodMetadata: PaymentMethodMetadata,
            customerStateHolder: CustomerStateHolder,
        ): DefaultPaymentMethodVerticalLayoutInteractor =
            DefaultPaymentMethodVerticalLayoutInteractor(viewModel, paymentMethodMetadata, customerStateHolder)

        /** A payment method was picked: the bank form interactor is told its code. */
        fun e(
            viewModel: BaseSheetViewModel,
            paymentMethodMetadata: PaymentMethodMetadata,
            customerStateHolder: CustomerStateHolder,
            bankFormInteractor: BankFormInteractor,
            code: String,
        ): Any? {
            bankFormInteractor.selectedCodes.add(code)
            return Unit
        }
    }
}

open class ManageScreenInteractor {
    val viewActions = ArrayList<Any?>()

    open fun handleViewAction(action: Any?) {
        viewActions.add(action)
    }

    /** A snapshot of the manage screen. */
    class State
}

/** A saved method was picked on the manage screen: it becomes the state's value and goes to the interactor. */
fun c(selected: MutableValueState, interactor: ManageScreenInteractor, method: DisplayableSavedPaymentMethod) {
    selected.value = method
    interactor.handleViewAction(method)
}

/** The vertical-mode form's interactor; keeps the form's latest field values. */
open class VerticalModeFormInteractor {
    @JvmField
    var formValues: FormFieldValues? = null
}

object VerticalModeFormUIKt {
    /** The form's fields changed: their values go to the interactor. */
    fun c(interactor: VerticalModeFormInteractor, values: FormFieldValues): Any? {
        interactor.formValues = values
        return Unit
    }
}

/** Confirms a saved payment method; keeps the Link form helper's latest state. */
open class DefaultSavedPaymentMethodConfirmInteractor {
    @JvmField
    var linkFormState: SavedPaymentMethodLinkFormHelper.State? = null

    companion object {
        /** The Link form's state changed: the interactor takes it. */
        fun a(interactor: DefaultSavedPaymentMethodConfirmInteractor, state: SavedPaymentMethodLinkFormHelper.State): Any? {
            interactor.linkFormState = state
            return Unit
        }
    }
}

/** The bank form's interactor; keeps the codes of the payment methods picked, oldest first. */
open class BankFormInteractor {
    val selectedCodes = ArrayList<String>()
}

open class DefaultVerticalModeFormInteractor {
    /** The form's state: whether it is processing, the incentive shown, whether wallet buttons are used. */
    data class State(
        val isProcessing: Boolean,
        val incentive: com.stripe.android.paymentsheet.model.PaymentMethodIncentive,
        val usesWalletButtons: Boolean,
    )

    companion object {
        /** Combines the inputs into the form's state. */
        fun a(
            interactor: DefaultVerticalModeFormInteractor,
            isProcessing: Boolean,
            incentive: com.stripe.android.paymentsheet.model.PaymentMethodIncentive,
            usesWalletButtons: Boolean,
        ): State = State(isProcessing, incentive, usesWalletButtons)
    }
}

/** The embedded layout's composables; they draw, which nothing here shows. */
object PaymentMethodEmbeddedLayoutUIKt {
    fun x(appearance: com.stripe.android.paymentsheet.PaymentSheet.Appearance.Embedded, modifier: t0.ColumnScope, composer: P0.Composer, changed: Int): Any? = Unit
}

/** The row button's composables; they draw, which nothing here shows. */
object PaymentMethodRowButtonKt {
    fun p(style: com.stripe.android.paymentsheet.PaymentSheet.Appearance.Embedded.RowStyle.FlatWithDisclosure, modifier: t0.ColumnScope, composer: P0.Composer, changed: Int): Any? = Unit
}

/** The saved method's row button composables; they draw, which nothing here shows. */
object SavedPaymentMethodRowButtonKt {
    fun a(method: DisplayableSavedPaymentMethod, modifier: t0.ColumnScope, composer: P0.Composer, changed: Int): Any? = Unit
}
