// Stand-in for Compose foundation's text selection (obfuscated package L0).
package L0

object O_2 {
    /** The selection-handle semantics key. */
    @JvmField val c = L1.SemanticsKey("SelectionHandleInfo")
}

/** Where a handle is anchored. */
enum class M_2 { Left, Middle, Right }

/** A selection handle's info: handle a, position b, anchor c, visible d. */
data class N_2(@JvmField val a: A0.c0_2, @JvmField val b: Long, @JvmField val c: M_2, @JvmField val d: Boolean)

/** Gives the cursor handle's position. */
open class n_2(private val position: () -> Long) {
    fun a(): Long = position()
}

/** A condition asked when a menu item closes. */
open class o0_2(private val condition: () -> Boolean) : () -> Boolean {
    override fun invoke(): Boolean = condition()
}

/** A selection adjustment; d is the one by characters. */
open class C_2 {
    companion object {
        @JvmField val d = C_2()
    }
}

/** A text field's selection manager: k is whether it is enabled, n its value, d the field state. */
open class k0_2(@JvmField var value: T1.x_2) {
    @JvmField var enabled = true
    @JvmField var d: A0.s0_2? = null

    fun k(): Boolean = enabled

    fun n(): T1.x_2 = value

    @JvmField var toolbarShown = false
    @JvmField var handleState = A0.d0_2.None
    /** Where a handle is being dragged (packed offset), or null. */
    @JvmField var dragPosition: Long? = null

    /** Shows or hides the floating toolbar. */
    fun t(show: Boolean) {
        toolbarShown = show
    }

    /** Sets which handles show. */
    fun q(state: A0.d0_2) {
        handleState = state
    }

    /** Enters selection mode: selection handles show, and the toolbar if asked. */
    fun h(showFloatingToolbar: Boolean) {
        toolbarShown = showFloatingToolbar
        handleState = A0.d0_2.Selection
    }

    /** The magnifier's center: the drag position, or Unspecified when nothing is dragged (size unused here). */
    fun magnifierCenter(size: Any?): Long = dragPosition ?: 0x7FC000007FC00000L
}


/** A size callback; kind 0 stores a dp size (float bits, width high) into state b as whole pixels. */
open class n0_2(@JvmField val a: c2.c_2, @JvmField val b: P0.MutableState, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val size = arg as Long
                val width = Math.round(a.V(Float.fromBits((size shr 32).toInt())))
                val height = Math.round(a.V(Float.fromBits(size.toInt())))
                b.value = c2.l((width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL))
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
        return Unit
    }
}
