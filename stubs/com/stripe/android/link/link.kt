// Stand-in for the Stripe Link SDK's configuration, screens and controller interactor (com.stripe.android.link).
package com.stripe.android.link

/** Link's configuration for a session. */
open class LinkConfiguration(val merchantName: String = "")

open class LinkScreen {
    open class UpdateCard {
        /** How billing details are updated from the card update screen. */
        enum class BillingDetailsUpdateFlow { None, Collect }
    }
}

/** The Link controller's interactor; keeps each lookup it was asked to run. */
open class LinkControllerInteractor {
    /** One lookup: the email, its result callback, the launcher and the configuration. */
    class Lookup(val email: String, val onResult: (Any?, Any?) -> Any?, val launcher: h.d_2, val configuration: LinkConfiguration)

    val lookups = ArrayList<Lookup>()

    companion object {
        /** Runs a lookup for [email] with the configuration that arrived; the request is recorded. */
        fun k(
            interactor: LinkControllerInteractor,
            email: String,
            onResult: (Any?, Any?) -> Any?,
            launcher: h.d_2,
            configuration: LinkConfiguration,
        ): Any? {
            interactor.lookups.add(Lookup(email, onResult, launcher, configuration))
            return Unit
        }
    }
}
