// Stand-in for the Kotlin collections helpers and an empty-marker object (package collections).
package collections

/** A marker for "no value yet". */
class Empty private constructor() {
    override fun toString(): String = "Empty"

    companion object {
        @JvmField
        val instance = Empty()
    }
}

object ListUtils {
    fun lastOrNull(list: List<*>): Any? = list.lastOrNull()

    fun first(list: List<*>): Any? = list.first()

    fun drop(count: Int, list: List<*>): List<*> = list.drop(count)

    fun plus(first: List<*>, second: List<*>): List<*> = first + second
}
