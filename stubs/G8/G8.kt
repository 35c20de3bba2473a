// Stand-in for kotlinx.coroutines (obfuscated package G8): the names point at the real coroutine library.
package G8

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object E_2 {
    /** CoroutineScope(context). */
    fun b(context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    /**
     * coroutineScope: runs block(scope, continuation) in a new scope and finishes when the block and
     * every child it launched have finished. Returns the block's result or the suspension marker.
     */
    fun j(block: (Any?, Any?) -> Any?, completion: kotlin.coroutines.Continuation<Any?>): Any? {
        val body: suspend () -> Any? = {
            coroutineScope {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block(this, continuation) }
            }
        }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }

    /**
     * launch: starts block(scope, continuation) in scope as a job; set mask bits 1 and 2 take the
     * default context and start.
     */
    fun x(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?, block: Any?, mask: Int): s0_2 {
        @Suppress("UNCHECKED_CAST")
        val body = block as (Any?, Any?) -> Any?
        val ctx = if (mask and 1 != 0 || context == null) kotlin.coroutines.EmptyCoroutineContext else context
        val st = if (mask and 2 != 0 || start == null) kotlinx.coroutines.CoroutineStart.DEFAULT else start
        val job = scope.launch(ctx, st) {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> body(this, continuation) }
        }
        return JobHandle(job)
    }
}

/** A continuation waiting for a value. */
interface q_2

/** A completable deferred value: X completes it, k0 fails it, D awaits it. */
open class r_2 : q_2 {
    @JvmField val deferred = kotlinx.coroutines.CompletableDeferred<Any?>()

    fun X(value: Any?): Boolean = deferred.complete(value)

    fun k0(cause: Throwable): Boolean = deferred.completeExceptionally(cause)

    suspend fun D(): Any? = deferred.await()
}

/** A job: b cancels it, t runs the handler once it completes. */
interface s0_2 {
    fun b(cause: java.util.concurrent.CancellationException?)

    fun t(handler: (Throwable?) -> Any?): Any?
}

/** A real kotlinx job seen as s0_2. */
class JobHandle(@JvmField val job: kotlinx.coroutines.Job) : s0_2 {
    override fun b(cause: java.util.concurrent.CancellationException?) = job.cancel(cause)

    override fun t(handler: (Throwable?) -> Any?): Any? = job.invokeOnCompletion { handler(it) }
}
