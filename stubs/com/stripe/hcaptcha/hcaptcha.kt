// Stand-in for the hCaptcha SDK's public types (com.stripe.hcaptcha).
package com.stripe.hcaptcha

/** An error the captcha page reported. */
open class HCaptchaError(@JvmField val errorId: Int, @JvmField val message: String)

/** A failed captcha, carrying the error it ended with. */
open class HCaptchaException(@JvmField val error: HCaptchaError? = null) : Exception(error?.message)

/** The captcha client; keeps the failure its listeners were last told. */
open class HCaptcha {
    @JvmField
    var lastFailure: HCaptchaException? = null

    companion object {
        /** The captcha failed with [exception]. */
        fun c(captcha: HCaptcha, exception: HCaptchaException): Any? {
            captcha.lastFailure = exception
            return Unit
        }
    }
}
