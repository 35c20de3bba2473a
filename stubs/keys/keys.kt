// Stand-in for library lookup keys (friendly-named package keys).
package keys

data class LookupKey(val name: String)

/** Item keys of the items in [range] mapped to their indices. */
class RangeKeyIndexMap(val range: ranges.IndexRange, content: lazylist.IntervalContent) {
    private val indices = HashMap<Any?, Int>()

    init {
        for (index in range.first..minOf(range.last, content.keys.size - 1)) {
            indices[content.keys[index]] = index
        }
    }

    fun indexOf(key: Any?): Int = indices[key] ?: -1
}
