// Stand-in for the Stripe SDK's intent confirmation challenge UI (com.stripe.android.challenge.confirmation).
package com.stripe.android.challenge.confirmation

import android.content.Context
import android.webkit.WebView

/** Receives the challenge page's messages. */
open class ConfirmationChallengeBridgeHandler {
    val messages = ArrayList<String>()

    @android.webkit.JavascriptInterface
    fun postMessage(message: String) {
        messages.add(message)
    }
}

object IntentConfirmationChallengeUIKt {
    /** Builds the challenge web view: the bridge is installed and the page at [url] loads with [userAgent]. */
    @JvmStatic
    fun a(
        onEvent: (Any?) -> Any?,
        onDismiss: () -> Any?,
        bridgeHandler: ConfirmationChallengeBridgeHandler,
        url: String,
        userAgent: String,
        context: Context,
    ): WebView {
        val view = WebView(context)
        view.settings.javaScriptEnabled = true
        view.settings.userAgentString = userAgent
        view.addJavascriptInterface(bridgeHandler, "androidBridge")
        view.loadUrl(url)
        return view
    }
}

/** A result callback of [kind] around [target]; kind 7 hands the result to the function held in the state [target]. */
class b_2(@JvmField val kind: Int, @JvmField val target: Any?) : h.ResultCallback {
    @Suppress("UNCHECKED_CAST")
    override fun a(result: Any?) {
        when (kind) {
            7 -> ((target as P0.MutableState).value as (Any?) -> Any?).invoke(result)
        }
    }
}
