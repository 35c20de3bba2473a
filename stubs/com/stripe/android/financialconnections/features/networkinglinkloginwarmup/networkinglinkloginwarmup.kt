// Stand-in for the Stripe Financial Connections login warm-up screen (com.stripe.android.financialconnections.features.networkinglinkloginwarmup).
package com.stripe.android.financialconnections.features.networkinglinkloginwarmup

open class NetworkingLinkLoginWarmupState

/** The warm-up screen's composables; they draw, which nothing here shows. */
object NetworkingLinkLoginWarmupScreenKt {
    fun p(state: NetworkingLinkLoginWarmupState, scope: v0.c_2, composer: P0.Composer, changed: Int): Any? = Unit
}
