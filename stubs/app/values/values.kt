// Stand-in for a value source the fragments name (package app.values).
package app.values

/** Gives the value for an index. */
fun interface ValueProvider {
    fun provide(index: Int): Any?
}
