// Stand-in for Stripe's US bank account form (com.stripe.android.paymentsheet.paymentdatacollection.ach).
package com.stripe.android.paymentsheet.paymentdatacollection.ach

open class USBankAccountFormViewModel {
    @JvmField
    var items: List<*> = emptyList<Any?>()

    companion object {
        /** The form's list changed: the view model takes it. */
        fun d(viewModel: USBankAccountFormViewModel, items: List<*>): Any? {
            viewModel.items = items
            return Unit
        }
    }
}
