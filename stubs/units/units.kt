// Stand-in for Compose UI's unit helpers (Dp and packed sizes; package units).
package units

object DpUtils {
    /** Dp equality: the two values are the same number. */
    fun equal(a: Float, b: Float): Boolean = a == b
}

object PackedSizes {
    fun sameSize(a: Long, b: Long): Boolean = a == b
}
