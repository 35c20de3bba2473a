// Stand-in for kotlinx.serialization JSON's format, its configuration and the alternative-names annotation (library code).
package app.json

open class JsonConfiguration(@JvmField val useAlternativeNames: Boolean = true)

open class JsonFormat(@JvmField val configuration: JsonConfiguration = JsonConfiguration())

/** Extra names an element may be decoded from. */
open class AlternativeNames(private vararg val alternatives: String) {
    fun names(): Array<out String>? = alternatives
}
