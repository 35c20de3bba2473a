// Stand-in for the Stripe Link inline verification interactor (com.stripe.android.link.verification).
package com.stripe.android.link.verification

import com.stripe.android.link.LinkConfiguration
import com.stripe.android.link.model.LinkAccount
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata

/** The inline verification's state: the account, configuration and metadata it runs for. */
data class LinkInlineState(
    val linkAccount: LinkAccount? = null,
    val configuration: LinkConfiguration? = null,
    val paymentMethodMetadata: PaymentMethodMetadata? = null,
)

open class DefaultLinkInlineInteractor {
    companion object {
        /** A state update: the current state takes the account, configuration and metadata. */
        fun h(
            interactor: DefaultLinkInlineInteractor,
            linkAccount: LinkAccount,
            configuration: LinkConfiguration,
            metadata: PaymentMethodMetadata,
            state: LinkInlineState,
        ): LinkInlineState = state.copy(linkAccount = linkAccount, configuration = configuration, paymentMethodMetadata = metadata)
    }
}
