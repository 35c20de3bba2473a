// Stand-in for common library helpers (friendly-named package common): events, lists and a callback-to-future adapter.
package common

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

interface Event {
    fun name(): String

    fun data(): Any?
}

object Lists {
    fun of(vararg elements: Any?): List<Any?> = arrayListOf(*elements)
}

/** Completes the future [FutureAdapter.getFuture] handed out. */
class Completer(val future: SettableFuture<Any?>) {
    fun set(value: Any?): Boolean = future.set(value)

    fun setException(t: Throwable): Boolean = future.setException(t)
}

fun interface Resolver {
    /** Gets the completer; the returned value is a tag describing the operation. */
    fun attachCompleter(completer: Completer): Any?
}

object FutureAdapter {
    fun getFuture(resolver: Resolver): ListenableFuture<Any?> {
        val future = SettableFuture.create<Any?>()
        try {
            resolver.attachCompleter(Completer(future))
        } catch (e: Exception) {
            future.setException(e)
        }
        return future
    }
}
