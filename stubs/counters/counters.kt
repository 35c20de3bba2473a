// Stand-in for a library's packed reference counters (package counters).
package counters

import java.util.concurrent.atomic.AtomicInteger

/** Counts the holders that acquired it. */
open class CounterGuard {
    val holders = AtomicInteger()

    fun acquire() {
        holders.incrementAndGet()
    }
}

/** A counter whose bits 27..30 carry a tag and whose low bits carry a count. */
class PackedCounter(initial: Int = 0) : AtomicInteger(initial) {
    override fun toByte(): Byte = get().toByte()

    override fun toShort(): Short = get().toShort()
}
