/*
 * Invoking suspends on awaitValue of CoroutineHost.flowOf(host) and returns whatever value it
 * produces.
 */
package app.core

class StartSuspendLambda(val host: CoroutineHost) {
    operator suspend fun invoke(): Any? = CoroutineHost.flowOf(host).awaitValue()
}
