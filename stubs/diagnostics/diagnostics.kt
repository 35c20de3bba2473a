// Stand-in for the Compose runtime's error reporting (package diagnostics).
package diagnostics

object Diagnostics {
    fun error(message: String): Nothing = throw IllegalStateException(message)
}
