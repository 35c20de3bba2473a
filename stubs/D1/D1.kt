// Stand-in for Compose UI's node system (obfuscated package D1).
package D1

/** A content draw scope: b draws the content. */
interface O_2 : m1.d_2 {
    fun b()

    /** The draw scope it draws through: itself. */
    val p: m1.d_2
        get() = this
}

/** A node that can be found by traversal. */
interface N0_2

object m {
    /** The value a node sees for a composition local: the one its owner provides, else the default. */
    fun h(node: Any?, local: Any?): Any? = (local as? E1.LocalKey)?.current
}
