// Stand-in for Stripe's US bank account form (com.stripe.android.paymentsheet.paymentdatacollection.ach).
package com.stripe.android.paymentsheet.paymentdatacollection.ach

open class USBankAccountFormViewModel {
    @JvmField
    var items: List<*> = emptyList<Any?>()

    @JvmField var screenState: BankFormScreenState? = null
    @JvmField var billingDetails: com.stripe.android.model.PaymentMethod.BillingDetails? = null
    @JvmField var saveForFutureUse = false

    companion object {
        /** The form's inputs changed: the view model keeps the screen state, billing details and save choice. */
        fun k(
            viewModel: USBankAccountFormViewModel,
            state: BankFormScreenState,
            billingDetails: com.stripe.android.model.PaymentMethod.BillingDetails,
            saveForFutureUse: Boolean,
        ): Any? {
            viewModel.screenState = state
            viewModel.billingDetails = billingDetails
            viewModel.saveForFutureUse = saveForFutureUse
            return Unit
        }

        /** The form's list changed: the view model takes it. */
        fun d(viewModel: USBankAccountFormViewModel, items: List<*>): Any? {
            viewModel.items = items
            return Unit
        }
    }
}


/** The bank form's screen state. */
open class BankFormScreenState(val isProcessing: Boolean = false)
