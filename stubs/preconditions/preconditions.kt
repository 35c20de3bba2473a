// Stand-in for a library's precondition helpers (package preconditions).
package preconditions

object Checks {
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
