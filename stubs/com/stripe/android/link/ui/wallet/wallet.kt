// Stand-in for the Stripe Link wallet screen and its view model (com.stripe.android.link.ui.wallet).
package com.stripe.android.link.ui.wallet

import android.content.Context
import com.stripe.android.core.strings.ResolvableString
import com.stripe.android.link.injection.NativeLinkComponent
import com.stripe.android.link.model.LinkAccount

open class WalletUiState

/** The wallet screen's composables; they draw, which nothing here shows. */
object WalletScreenKt {
    fun I(onClick: () -> Unit, scope: t0.x_2, composer: P0.Composer, changed: Int): Any? = Unit

    fun u(state: WalletUiState, scope: l0.I_2, composer: P0.Composer, changed: Int): Any? = Unit

    fun s(context: Context, modifier: t0.ColumnScope, composer: P0.Composer, changed: Int): Any? = Unit

    fun r(text: ResolvableString, scope: l0.I_2, composer: P0.Composer, changed: Int): Any? = Unit
}

open class WalletViewModel(
    val component: NativeLinkComponent,
    val linkAccount: LinkAccount,
    val navigateAndClearStack: (Any?) -> Any?,
    val dismissWithResult: (Any?) -> Any?,
) {
    companion object {
        /** The view model's factory: builds it from the component and the captured values. */
        fun a(
            component: NativeLinkComponent,
            linkAccount: LinkAccount,
            navigateAndClearStack: (Any?) -> Any?,
            dismissWithResult: (Any?) -> Any?,
            extras: d3.c_2,
        ): WalletViewModel = WalletViewModel(component, linkAccount, navigateAndClearStack, dismissWithResult)
    }
}
