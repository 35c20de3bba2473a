// Stand-in for the hCaptcha SDK's JavaScript bridge (com.stripe.hcaptcha.webview): it passes the page's answer on.
package com.stripe.hcaptcha.webview

import com.stripe.hcaptcha.HCaptchaError

open class HCaptchaJSInterface(
    @JvmField val onSuccess: (String) -> Unit,
    @JvmField val onFailure: (HCaptchaError) -> Unit
) {
    companion object {
        fun a(jsInterface: HCaptchaJSInterface, error: HCaptchaError) = jsInterface.onFailure(error)

        fun d(jsInterface: HCaptchaJSInterface, token: String) = jsInterface.onSuccess(token)
    }
}
