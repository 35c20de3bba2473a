// Stand-in for the Compose runtime (obfuscated package P0): its state holders.
package P0

/** A derived state: fragments compare it by identity. */
open class DerivedState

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
interface MutableState : h1_2 {
    override var value: Any?
}

/** A snapshot state holding its value. */
open class k0_2(override var value: Any?) : MutableState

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

/** The recomposer: its lock, runner job, close cause and state. */
open class E0_2 {
    @JvmField val lock = Any()
    @JvmField var runnerJob: G8.s0_2? = null
    @JvmField var closeCause: Throwable? = null
    @JvmField var r: Any? = null
    @JvmField val state = RecomposerStateFlow(y0_2.Inactive)
}

/** The composer's sentinel for a slot nothing was remembered in yet. */
object l {
    @JvmField val a: Any = Any()
}

/** The composer seen by composable code. */
interface Composer

/**
 * The composer implementation. X opens a group and p closes it; each group key keeps its own
 * remembered slots, so running the same body again reads back what the last run stored.
 */
open class r_2 : Composer {
    private class Frame(val slots: ArrayList<Any?>) {
        var cursor = 0
    }

    /** Values provided for composition locals here; a local not in it gives its own current value. */
    @JvmField val locals = HashMap<Any?, Any?>()
    private val groups = HashMap<Int, ArrayList<Any?>>()
    private val stack = ArrayList<Frame>()
    private val root = Frame(ArrayList())

    private fun frame() = if (stack.isEmpty()) root else stack[stack.size - 1]

    /** Starts a replaceable group. */
    fun X(key: Int) {
        stack.add(Frame(groups.getOrPut(key) { ArrayList() }))
    }

    /** Ends the current group. */
    fun p(changed: Boolean) {
        stack.removeAt(stack.size - 1)
    }

    /** The current value of a composition local. */
    fun j(local: Any?): Any? = if (locals.containsKey(local)) locals[local] else (local as E1.LocalKey).current

    /** The next remembered value, or l.a when that slot is still empty. */
    fun L(): Any? {
        val f = frame()
        if (f.cursor == f.slots.size) f.slots.add(l.a)
        return f.slots[f.cursor++]
    }

    /** Stores [value] in the slot L last read. */
    fun h0(value: Any?) {
        val f = frame()
        f.slots[f.cursor - 1] = value
    }

    /** Whether [value] differs (equals) from the one stored here last time; stores it. */
    fun f(value: Any?): Boolean {
        val old = L()
        if (old != value) {
            h0(value)
            return true
        }
        return false
    }

    fun d(value: Int): Boolean = f(value)

    /** Like f, compared by identity. */
    fun h(value: Any?): Boolean {
        val old = L()
        if (old !== value) {
            h0(value)
            return true
        }
        return false
    }
}

object SnapshotStateKt {
    /** mutableStateOf: a new mutable state holding [value]. */
    @JvmStatic
    fun mutableStateOf(value: Any?): MutableState = k0_2(value)
}

/** A value the success content is given (not read by the fragments). */
open class Z_2
