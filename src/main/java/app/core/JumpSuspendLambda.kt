/*
 * Invoking casts CoroutineHost.flowOf(host).deferred() to G8.r_2, so any other type throws
 * ClassCastException, then returns D() of it.
 */
package app.core

class JumpSuspendLambda(val host: CoroutineHost) {
    operator suspend fun invoke(): Any? = (CoroutineHost.flowOf(host).deferred() as G8.r_2).D()
}
