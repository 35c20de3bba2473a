// Stand-in for the webview support library's boundary-interface reflection helper (package proxy).
package proxy

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object ProxyUtils {
    /** Wraps the handler in a dynamic proxy that implements [type]; a null handler gives null. */
    @Suppress("UNCHECKED_CAST")
    fun <T> castTo(type: Class<T>, handler: InvocationHandler?): T? {
        if (handler == null) return null
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler) as T
    }
}
