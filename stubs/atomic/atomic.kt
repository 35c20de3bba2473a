// Stand-in for a library's atomic state cell (package atomic).
package atomic

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicStateHolder(initial: Any?) {
    @Volatile
    @JvmField
    var state: Any? = initial

    fun compareAndSet(expect: Any?, update: Any?): Boolean = stateUpdater.compareAndSet(this, expect, update)

    companion object {
        val stateUpdater: AtomicReferenceFieldUpdater<AtomicStateHolder, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicStateHolder::class.java, Any::class.java, "state")
    }
}
