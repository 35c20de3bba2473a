// Stand-in for CameraX camera-pipe types (obfuscated package D).
package D

/** A camera graph's configuration. */
open class j_2

/** A camera graph id; b counts the ids made. */
data class n_2(@JvmField val a: String) {
    companion object {
        @JvmField val b = java.util.concurrent.atomic.AtomicInteger()
    }
}
