// Stand-in for Compose UI's Modifier (obfuscated package d1).
package d1

/** A modifier: an element of a modifier chain. */
interface q_2

/** The empty modifier (Modifier.Companion); a is its instance. */
class n_2 private constructor() : q_2 {
    companion object {
        @JvmField val a = n_2()
    }
}

/** Two modifiers, outer first. */
data class CombinedModifier(@JvmField val outer: q_2, @JvmField val inner: q_2) : q_2

object a_2 {
    /** then: [modifier] followed by [other]; the empty modifier drops out. */
    @JvmStatic
    fun a(modifier: q_2, other: q_2): q_2 =
        if (modifier === n_2.a) other else if (other === n_2.a) modifier else CombinedModifier(modifier, other)
}
