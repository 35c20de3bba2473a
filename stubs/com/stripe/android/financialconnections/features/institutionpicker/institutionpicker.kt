// Stand-in for the Stripe Financial Connections institution picker callbacks (com.stripe.android.financialconnections.features.institutionpicker).
package com.stripe.android.financialconnections.features.institutionpicker

import com.stripe.android.financialconnections.model.FinancialConnectionsInstitution
import kotlinx.coroutines.CoroutineScope
import focus.FocusCoordinator
import focus.FocusRequestHandle
import functions.Function1Callback
import kotlinx.coroutines.launch
import lazylist.ListState

/** The search field got focus: ask for it and scroll the list back to the top. */
fun J(scope: CoroutineScope, focus: FocusRequestHandle, listState: ListState) {
    focus.requestFocus()
    scope.launch { listState.firstVisibleItemIndex = 0 }
}

/** An institution was picked: focus is cleared and the institution goes to [onSelected]. */
fun I(focus: FocusCoordinator, onSelected: Function1Callback, institution: FinancialConnectionsInstitution) {
    focus.clearFocus()
    onSelected.invoke(institution)
}
