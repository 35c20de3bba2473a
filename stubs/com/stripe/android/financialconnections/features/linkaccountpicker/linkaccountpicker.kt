// Stand-in for the Stripe Financial Connections link-account picker (com.stripe.android.financialconnections.features.linkaccountpicker).
package com.stripe.android.financialconnections.features.linkaccountpicker

import com.stripe.android.financialconnections.presentation.Async
import com.stripe.android.financialconnections.ui.TextResource

open class LinkAccountPickerState {
    /** The loaded picker content. */
    open class Payload(val title: String = "")
}

/** The picker's composables; they draw, which nothing here shows. */
object LinkAccountPickerScreenKt {
    fun t(value: X0.g_2, scope: t0.t_2, composer: P0.Composer, changed: Int): Any? = Unit

    fun j(payload: LinkAccountPickerState.Payload, scope: v0.c_2, composer: P0.Composer, changed: Int): Any? = Unit

    fun u(text: TextResource, modifier: t0.ColumnScope, composer: P0.Composer, changed: Int): Any? = Unit

    /** The picker list's items. */
    fun q(payload: Async, selection: Async, onClick: (Any?) -> Any?, onNewAccount: () -> Any?, scope: v0.p_2): Any? = Unit
}
