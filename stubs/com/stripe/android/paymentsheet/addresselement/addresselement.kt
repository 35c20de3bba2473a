// Stand-in for the Stripe address element (com.stripe.android.paymentsheet.addresselement).
package com.stripe.android.paymentsheet.addresselement

import runtime.MutableValueState

open class InputAddressViewModel {
    var checkboxChecked: Boolean = false

    fun clickCheckbox(checked: Boolean) {
        checkboxChecked = checked
    }
}

/** The "save address" checkbox was clicked: [checked] flips and the model hears the new value; [expanded] opens. */
fun d(viewModel: InputAddressViewModel, checked: MutableValueState, expanded: MutableValueState) {
    val now = !(checked.value as Boolean? ?: false)
    checked.value = now
    expanded.value = true
    viewModel.clickCheckbox(now)
}
