// Stand-in for a string lookup (obfuscated package b4).
package b4

/** Values by key: d looks one up. */
open class g_2(private val values: Map<String, String> = emptyMap()) {
    fun d(key: String): String? = values[key]
}
