// Stand-in for an atomic-counter helper (obfuscated package F8).
package F8

object b_2 {
    /** Increments a counter. */
    @JvmField val b = Incrementer()

    class Incrementer {
        fun incrementAndGet(counter: java.util.concurrent.atomic.AtomicInteger): Int = counter.incrementAndGet()
    }
}
