// Stand-in for small result-callback classes (friendly-named package replies).
package replies

/** A result callback whose [kind] picks the behaviour: kind 1 hands the result to [inner]. */
class ResultCallback(val kind: Int, val inner: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            1 -> inner(result)
            else -> throw IllegalArgumentException("ResultCallback kind $kind")
        }
    }
}
