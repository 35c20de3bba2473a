/*
 * Invoking passes map, options and listener to fetchMap on CoroutineHost.flowOf(host) and returns
 * D() of that result.
 */
package app.core

import app.observers.Listener

class MapSuspendLambda(val host: CoroutineHost, val map: Map<Any?, Any?>, val options: Options, val listener: Listener) {
    operator suspend fun invoke(): Any? = CoroutineHost.flowOf(host).fetchMap(map, options, listener).D()
}
