// Stand-in for a library regular-expression wrapper (package app.patterns).
package app.patterns

open class TextPattern(pattern: String) {
    private val regex = Regex(pattern)

    /** The first match in [input], or null. */
    fun find(input: CharSequence): MatchResult? = regex.find(input)
}
