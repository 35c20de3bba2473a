// Stand-in for a library's float math helpers (package mathutil).
package mathutil

object MathUtils {
    /** [value] limited to [min]..[max]. */
    fun clamp(value: Float, min: Float, max: Float): Float = Math.min(Math.max(value, min), max)
}
