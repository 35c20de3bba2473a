// Stand-in for a futures library's callback and ready-made futures.
package futures

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

interface FutureCallback {
    fun onSuccess(result: Any?)

    fun onFailure(t: Throwable)
}

object ImmediateFutures {
    @JvmField
    val COMPLETED: ListenableFuture<Any?> = Futures.immediateFuture(null)
}
