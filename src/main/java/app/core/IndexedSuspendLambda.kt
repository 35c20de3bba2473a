/*
 * Invoking runs fetch(list, options) on CoroutineHost.flowOf(host) and returns D() of the result.
 */
package app.core

class IndexedSuspendLambda(val host: CoroutineHost, val list: List<Any?>, val options: Options) {
    operator suspend fun invoke(): Any? = CoroutineHost.flowOf(host).fetch(list, options).D()
}
