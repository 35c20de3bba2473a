// Stand-in for the Stripe Financial Connections NetworkingLinkVerification screen (com.stripe.android.financialconnections.features.networkinglinkverification).
package com.stripe.android.financialconnections.features.networkinglinkverification

import com.stripe.android.financialconnections.presentation.Async

open class NetworkingLinkVerificationState {
    /** The loaded screen content. */
    open class Payload(val email: String = "")
}

/** The screen's composables; they draw, which nothing here shows. */
object NetworkingLinkVerificationScreenKt {
    fun b(payload: NetworkingLinkVerificationState.Payload, scope: v0.c_2, composer: P0.Composer, changed: Int): Any? = Unit

    /** The screen list's items. */
    fun k(confirmAsync: Async, payload: NetworkingLinkVerificationState.Payload, focusRequester: i1.B_2, otpState: P0.MutableState, scope: v0.p_2): Any? = Unit
}
