// Stand-in for the Stripe Financial Connections consent screen (com.stripe.android.financialconnections.features.consent).
package com.stripe.android.financialconnections.features.consent

import com.stripe.android.financialconnections.model.ConsentPane
import com.stripe.android.financialconnections.ui.TextResource

open class ConsentState {
    /** The loaded consent content. */
    open class Payload(val consent: ConsentPane = ConsentPane())
}

/** The consent screen's composables; they draw, which nothing here shows. */
object ConsentScreenKt {
    fun r(pane: ConsentPane, modifier: t0.ColumnScope, composer: P0.Composer, changed: Int): Any? = Unit

    fun b(payload: ConsentState.Payload, scope: v0.c_2, composer: P0.Composer, changed: Int): Any? = Unit

    /** The consent list's items. */
    fun e(payload: ConsentState.Payload, title: TextResource.Text, onClick: (Any?) -> Any?, bullets: List<*>, scope: v0.p_2): Any? = Unit
}
