// Stand-in for the Compose runtime (obfuscated package P0): its state holders.
package P0

/** A derived state: fragments compare it by identity. */
open class F_2

/** A mutable float state: h reads the value, i writes it. */
open class g0_2(var floatValue: Float = 0f) {
    fun h(): Float = floatValue

    fun i(value: Float) {
        floatValue = value
    }
}

/** A state: value is its current value. */
interface h1_2 {
    val value: Any?
}

/** A mutable state. */
interface b0_2 : h1_2 {
    override var value: Any?
}

/** A snapshot state holding its value. */
open class k0_2(override var value: Any?) : b0_2

/** The composer. */
interface I_2

/** A mutable int state: i writes it. */
open class h0_2(@JvmField var intValue: Int = 0) {
    fun i(value: Int) {
        intValue = value
    }
}

/** A mutable long state: i writes it. */
open class i0_2(@JvmField var longValue: Long = 0L) {
    fun i(value: Long) {
        longValue = value
    }
}

/** A composition: z records a value read, A a value written. */
open class y_2 {
    @JvmField val reads = LinkedHashSet<Any?>()
    @JvmField val writes = LinkedHashSet<Any?>()

    fun z(value: Any?) {
        reads.add(value)
    }

    fun A(value: Any?) {
        writes.add(value)
    }
}

/** The recomposer's states. */
enum class y0_2 { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

/** The recomposer's state flow: k sets its value. */
class RecomposerStateFlow(initial: y0_2) {
    @JvmField val flow = kotlinx.coroutines.flow.MutableStateFlow(initial)

    fun k(value: y0_2) {
        flow.value = value
    }
}

/** The recomposer: lock c, runner job d, close cause e, state u. */
open class E0_2 {
    @JvmField val c = Any()
    @JvmField var d: G8.s0_2? = null
    @JvmField var e: Throwable? = null
    @JvmField var r: Any? = null
    @JvmField val u = RecomposerStateFlow(y0_2.Inactive)
}
