// Stand-in for the Stripe Financial Connections NetworkingSaveToLinkVerification screen (com.stripe.android.financialconnections.features.networkingsavetolinkverification).
package com.stripe.android.financialconnections.features.networkingsavetolinkverification

import com.stripe.android.financialconnections.presentation.Async

open class NetworkingSaveToLinkVerificationState {
    /** The loaded screen content. */
    open class Payload(val email: String = "")
}

/** The screen's composables; they draw, which nothing here shows. */
object NetworkingSaveToLinkVerificationScreenKt {
    fun m(payload: NetworkingSaveToLinkVerificationState.Payload, scope: v0.c_2, composer: P0.Composer, changed: Int): Any? = Unit

    /** The screen list's items. */
    fun h(confirmAsync: Async, payload: NetworkingSaveToLinkVerificationState.Payload, focusRequester: i1.B_2, otpState: P0.MutableState, scope: v0.p_2): Any? = Unit
}
