// Stand-in for helper classes (obfuscated package c5).
package c5

object Z_2 {
    /** coerceIn */
    fun a(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}

object Q5_2 {
    /** The typeface with the font's variation settings applied; these stand-in fonts carry none. */
    fun a(settings: Any?, typeface: Any?, font: S1.Font, weight: S1.FontWeight, style: Int): Any? = typeface
}


object a0_2 {
    /** coerceIn */
    @JvmStatic
    fun c(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
