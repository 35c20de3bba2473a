// Stand-in for Compose foundation's text-field state (obfuscated package B).
package B

/** A text field's state: s is its selection manager; n updates the selection from a position. */
open class b_2(@JvmField val s: Any?) {
    @JvmField var value: T1.x_2? = null
    @JvmField var position = 0L
    @JvmField var isStartHandle = false
    @JvmField var adjustment: L0.C_2? = null

    fun n(value: T1.x_2, position: Long, isStartHandle: Boolean, adjustment: L0.C_2) {
        this.value = value
        this.position = position
        this.isStartHandle = isStartHandle
        this.adjustment = adjustment
    }
}
