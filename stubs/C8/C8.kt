// Stand-in for kotlin.text's regex results (obfuscated package C8).
package C8

/** A match result. */
interface f_2

/** Indices p to q, both included. */
data class IndexSpan(@JvmField val p: Int, @JvmField val q: Int)

/** A match over a real kotlin.text match; b is its index range. */
open class i_2(@JvmField val match: kotlin.text.MatchResult) : f_2 {
    fun b(): IndexSpan = IndexSpan(match.range.first, match.range.last)
}
