// Stand-in for kotlinx.coroutines select internals (obfuscated package P8).
package P8

/** A select clause. */
open class b_2

/** A select instance; f sets the result it holds. */
open class c_2 {
    @JvmField var result: Any? = null

    fun f(value: Any?) {
        result = value
    }
}


/** A semaphore with [permits] permits; release releases one. */
open class Semaphore(@JvmField val permits: Int) {
    @JvmField val available = java.util.concurrent.atomic.AtomicInteger(permits)

    fun release() {
        check(available.incrementAndGet() <= permits) { "The number of released permits cannot be greater than $permits" }
    }
}
