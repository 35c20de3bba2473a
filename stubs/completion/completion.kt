// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Completer (completes a ListenableFuture).
package completion

import com.google.common.util.concurrent.SettableFuture

/**
 * Completes, fails or cancels its settable future directly; unlike AndroidX's Completer, it has no
 * finalizer that fails a future left unset.
 */
class ResultCompleter(@JvmField val future: SettableFuture<Any?> = SettableFuture.create()) {
    fun complete(value: Any?): Boolean = future.set(value)

    fun fail(error: Throwable): Boolean = future.setException(error)

    fun cancel(): Boolean = future.cancel(false)
}
