// Stand-in for the Stripe Financial Connections shared UI callbacks (com.stripe.android.financialconnections.features.common).
package com.stripe.android.financialconnections.features.common

import android.view.View
import com.stripe.android.financialconnections.model.PartnerAccount
import functions.Function1Callback

/** An account row's click: the view gives up focus and the account goes to [onResult]. */
fun a(view: View, onResult: Function1Callback, account: PartnerAccount) {
    view.clearFocus()
    onResult.invoke(account)
}

object SharedPartnerAuthKt {
    /** The prepane's content: its continue button hands the prepane to onContinue. */
    fun f(prepane: com.stripe.android.financialconnections.model.OauthPrepane, onContinue: (Any?) -> Any?, scope: v0.p_2): Any? {
        return Unit
    }
}
