// Stand-in for a receiver of keyed values (obfuscated package sparse).
package sparse

fun interface SparseTarget {
    fun onEntry(key: Long, value: Any?)
}
