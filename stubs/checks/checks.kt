// Stand-in for library precondition helpers (friendly-named package checks).
package checks

object Preconditions {
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}

object Checks {
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
