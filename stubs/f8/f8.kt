// Stand-in for kotlin.collections (obfuscated package f8).
package f8

object m {
    /** sorted */
    fun <T : Comparable<T>> W(items: Iterable<T>): List<T> = items.sorted()

    /** contains */
    fun s(items: Iterable<*>, element: Any?): Boolean = items.contains(element)
}

/** The empty list; p is the instance. */
object r_2 {
    @JvmField val p: List<Any?> = emptyList()
}
