// Stand-in for Compose foundation's gesture types (obfuscated package q0).
package q0

enum class y0_2 { Vertical, Horizontal }

/** An offset packed as float bits (x high, y low); a(other) adds another. */
class n0_2(@JvmField val a: Long) {
    fun a(other: n0_2): n0_2 {
        val x = Float.fromBits((a shr 32).toInt()) + Float.fromBits((other.a shr 32).toInt())
        val y = Float.fromBits(a.toInt()) + Float.fromBits(other.a.toInt())
        return n0_2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
    }
}

/** A scroll axis: e takes the axis's part of an offset, i reverses a value when the axis is reversed. */
open class ScrollAxis(@JvmField val orientation: y0_2 = y0_2.Vertical, @JvmField val reverse: Boolean = false) {
    fun e(offset: Long): Float =
        if (orientation == y0_2.Vertical) Float.fromBits(offset.toInt()) else Float.fromBits((offset shr 32).toInt())

    fun i(value: Float): Float = if (reverse) -value else value
}

object m0_2 {
    /** Whether a scroll amount is below half a pixel, too small to count. */
    fun a(value: Float): Boolean = Math.abs(value) < 0.5f
}

/** A scroll scope: scrollBy scrolls by a delta and returns how much was consumed. */
fun interface ScrollScope {
    fun scrollBy(delta: Float): Float
}

/** A scroll scope used by scrolling logic. */
fun interface f1_2 : ScrollScope

/** A scrollable's state given to the animation (not read by the fragments). */
open class m
