// Stand-in for CameraX camera-pipe internals (obfuscated package E).
package E

/** A camera. */
open class c_2

/** The active camera changed to a. */
data class K1_2(@JvmField val a: c_2)

/** Where camera events are sent: the channel e. */
open class CameraEvents(@JvmField val e: I8.h_2)

/** Camera state; e carries its events. */
open class J1_2(@JvmField val e: CameraEvents)

/** Waits on b. */
open class M1_2(@JvmField val b: G8.r_2)

/** Pending items in u; q rethrows a failure. */
open class X1 {
    @JvmField val u = ArrayDeque<Any?>()

    companion object {
        fun q(failure: Throwable): Nothing = throw failure
    }
}

/** A frame's metadata: d reads a capture-result key. */
open class r_2(private val values: Map<android.hardware.camera2.CaptureResult.Key<*>, Any?>) {
    fun d(key: android.hardware.camera2.CaptureResult.Key<*>): Any? = values[key]
}
