// Stand-in for the Kotlin standard library's collection helpers (shared empty list/map, single, plus, getValue).
package app.collections

class EmptyListObject private constructor() {
    companion object {
        @JvmField
        val INSTANCE: List<Any?> = emptyList()
    }
}

class EmptyMapObject private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Map<Any?, Any?> = emptyMap()
    }
}

object ListOps {
    /** The only element, or null when the list is empty or holds more than one. */
    @JvmStatic
    fun singleOrNullOf(list: List<Any?>): Any? = if (list.size == 1) list[0] else null

    /** A new list: the elements of [items] followed by [element]. */
    @JvmStatic
    fun concat(items: Collection<Any?>, element: Any?): List<Any?> {
        val result = ArrayList<Any?>(items.size + 1)
        result.addAll(items)
        result.add(element)
        return result
    }
}

object MapOps {
    /** The value stored for [key]; throws NoSuchElementException when the key is missing. */
    @JvmStatic
    fun valueOf(map: Map<Any?, Any?>, key: Any?): Any? {
        if (!map.containsKey(key)) throw NoSuchElementException("Key $key is missing in the map.")
        return map[key]
    }
}
