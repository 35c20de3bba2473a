// Stand-in for Compose UI's unit types (obfuscated package c2): layout direction and packed constraints.
package c2

enum class m { Ltr, Rtl }

/**
 * Layout constraints packed in one Long: minWidth, maxWidth, minHeight, maxHeight, 16 bits each
 * from the high end; 0xFFFF stands for Int.MAX_VALUE (no bound).
 */
class Constraints(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is Constraints && other.a == a
    override fun hashCode() = a.hashCode()

    companion object {
        private fun field(constraints: Long, index: Int): Int {
            val bits = ((constraints ushr (48 - 16 * index)) and 0xFFFF).toInt()
            return if (bits == 0xFFFF) Int.MAX_VALUE else bits
        }

        private fun pack(value: Int, index: Int): Long {
            val bits = if (value == Int.MAX_VALUE) 0xFFFFL else value.toLong().coerceIn(0L, 0xFFFEL)
            return bits shl (48 - 16 * index)
        }

        /** minWidth */
        fun j(constraints: Long): Int = field(constraints, 0)

        /** maxWidth */
        fun h(constraints: Long): Int = field(constraints, 1)

        /** minHeight */
        fun i(constraints: Long): Int = field(constraints, 2)

        /** maxHeight */
        fun g(constraints: Long): Int = field(constraints, 3)

        /** A copy of constraints with the given bounds; a set mask bit (1, 2, 4, 8) keeps that bound. */
        fun a(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int, constraints: Long): Long =
            pack(if (mask and 1 != 0) j(constraints) else minWidth, 0) or
                pack(if (mask and 2 != 0) h(constraints) else maxWidth, 1) or
                pack(if (mask and 4 != 0) i(constraints) else minHeight, 2) or
                pack(if (mask and 8 != 0) g(constraints) else maxHeight, 3)
    }
}

/** A density: V turns dp into pixels. */
interface c_2 {
    val density: Float

    fun V(dp: Float): Float = dp * density
}

/** A dp value p; a compares two. */
data class f_2(@JvmField val p: Float) {
    companion object {
        fun a(a: Float, b: Float): Int = a.compareTo(b)
    }
}

/** An int offset packed in a: x in the high 32 bits, y in the low. */
data class j_2(@JvmField val a: Long)

/** A size in whole pixels: width in the high 32 bits of a, height in the low 32 bits. */
data class l(@JvmField val a: Long)
