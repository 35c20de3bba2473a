// Stand-in for a library's logger (package logging).
package logging

object Logger {
    private val log = java.util.logging.Logger.getLogger("app")

    fun warn(message: String) {
        log.warning(message)
    }
}
