// Stand-in for Compose UI geometry (Rect, IntSize/Size conversions, RoundRect checks).
package geometry

import geom.RoundedBounds

class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    /** Moved by an offset packed as float bits, x in the high 32 bits and y in the low 32. */
    fun translate(offset: Long): Bounds {
        val dx = Float.fromBits((offset shr 32).toInt())
        val dy = Float.fromBits(offset.toInt())
        return Bounds(left + dx, top + dy, right + dx, bottom + dy)
    }
}

object IntSizes {
    /** An int size (width high, height low) as a float-bits size packed the same way. */
    fun toSize(intSize: Long): Long {
        val w = (intSize shr 32).toInt().toFloat()
        val h = (intSize and 0xffffffffL).toInt().toFloat()
        return (w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL)
    }
}

object RoundRectChecks {
    /** True when all four corners share one radius whose x equals its y. */
    fun isSimple(r: RoundedBounds): Boolean {
        val c = r.topLeftRadius
        return c == r.topRightRadius && c == r.bottomRightRadius && c == r.bottomLeftRadius &&
            (c shr 32).toInt() == (c and 0xffffffffL).toInt()
    }
}

/** Width and height packed as float bits, width in the high 32 bits. */
class Size(val packedValue: Long) {
    override fun equals(other: Any?) = other is Size && other.packedValue == packedValue

    override fun hashCode() = packedValue.hashCode()

    companion object {
        fun valuesEqual(a: Long, b: Long): Boolean = a == b
    }
}
