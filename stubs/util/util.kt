// Stand-in for small library helpers (obfuscated package util): list building and sparse-array dispatch.
package util

import android.util.LongSparseArray
import sparse.SparseTarget

object ListUtils {
    fun of(vararg items: Any?): List<Any?> = items.toList()
}

object SparseArrayDispatcher {
    /** Hands each entry to the target in key order. */
    fun dispatch(target: SparseTarget, values: LongSparseArray<*>) {
        for (i in 0 until values.size()) {
            target.onEntry(values.keyAt(i), values.valueAt(i))
        }
    }
}
