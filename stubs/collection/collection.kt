// Stand-in for androidx.collection's primitive lists.
package collection

/** [content] holds the elements in its first [size] slots. */
class LongArrayList(capacity: Int) {
    var content = LongArray(capacity)
    var size = 0
}
