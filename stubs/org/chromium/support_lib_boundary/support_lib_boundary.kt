// Stand-in for the Chromium webview support-library boundary interfaces (org.chromium.support_lib_boundary).
package org.chromium.support_lib_boundary

import java.lang.reflect.InvocationHandler

/**
 * Declares no methods here, unlike the real boundary interface, which declares WebView's static
 * calls.
 */
interface StaticsBoundaryInterface

interface WebkitToCompatConverterBoundaryInterface

interface WebSettingsBoundaryInterface {
    fun setPaymentRequestEnabled(enabled: Boolean)
}

interface WebViewProviderFactoryBoundaryInterface {
    val statics: InvocationHandler?
    val webkitToCompatConverter: InvocationHandler?
    val supportedFeatures: Array<String>
}
