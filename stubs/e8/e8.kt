// Stand-in for Kotlin's core types (obfuscated package e8): Unit and Pair.
package e8

/** kotlin.Unit: a is its only value. */
object A_2 {
    @JvmField val a: Unit = Unit
}

/** A pair: p first, q second. */
data class k_2(@JvmField val p: Any?, @JvmField val q: Any?)
