// Stand-in for the Kotlin standard library's array and collection helpers (as compiled calls name them).
package collectionutils

object ArrayCopy {
    /** Copies source[startIndex until endIndex] into destination at destinationOffset (overlap allowed). */
    fun copyInto(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
    }
}

object CollectionOps {
    /** Removes every element the predicate accepts; true if any was removed. */
    fun removeMatching(collection: MutableIterable<Any?>, predicate: (Any?) -> Boolean): Boolean {
        var removed = false
        val iterator = collection.iterator()
        while (iterator.hasNext()) {
            if (predicate(iterator.next())) {
                iterator.remove()
                removed = true
            }
        }
        return removed
    }
}
