/*
 * Runs a suspend lambda as a small state machine: invoke builds a fresh instance through create,
 * keeping state, and runs invokeSuspend, which on its first pass calls G8.E_2.j with a J0.k_2 made
 * from state.
 */
package app.dispatch

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class LoadSuspendLambda(val state: J0.l, completion: Continuation<Any?>?) :
    k8.i_2(2, completion), (Any?, Any?) -> Any? {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        LoadSuspendLambda(state, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as LoadSuspendLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            d5.h3_2.b(result)
            return Unit
        }
        d5.h3_2.b(result)
        // label moves to 1 before the call, so that a later resume takes the label 1 branch, which
        // only checks the result and finishes.
        label = 1
        val outcome = G8.E_2.j(J0.k_2(state, null), this)
        if (outcome === suspended) {
            return suspended
        }
        return Unit
    }
}
