// Stand-in for a queue-owning class (obfuscated package F).
package F

/** Pending items in f. */
open class a_2 {
    @JvmField val f = ArrayDeque<Any?>()
}
