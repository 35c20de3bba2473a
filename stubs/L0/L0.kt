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
open class o0_2(private val condition: () -> Boolean) : t8.a_2<Boolean> {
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
}
