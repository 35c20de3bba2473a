// Stand-in for Compose UI geometry on packed values: Offset, RoundRect and Size helpers.
package geom

/** An offset packed as float bits, x in the high 32 bits and y in the low 32. */
data class PackedOffset(@JvmField val packed: Long)

/** A rectangle with four corner radii, each radius packed like an offset (x high, y low). */
class RoundedBounds(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val right: Float,
    @JvmField val bottom: Float,
    @JvmField val topLeftRadius: Long,
    @JvmField val topRightRadius: Long,
    @JvmField val bottomRightRadius: Long,
    @JvmField val bottomLeftRadius: Long
) {
    fun width(): Float = right - left

    fun height(): Float = bottom - top
}

object SizeUtils {
    /** The smaller of the packed size's width (high 32 bits) and height (low 32 bits). */
    fun minDimension(size: Long): Float =
        Math.min(Float.fromBits((size shr 32).toInt()), Float.fromBits((size and 0xffffffffL).toInt()))
}
