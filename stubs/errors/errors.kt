// Stand-in for libraries' error types (package errors).
package errors

class OverflowException(message: String) : ArithmeticException(message)

open class UnexpectedStateException(cause: Throwable? = null) : IllegalStateException(cause)

/** Keeps each reported error (code, message, details) in order. */
object ErrorReporter {
    @JvmField
    val reports = ArrayList<List<String>>()

    fun report(code: String, message: String, details: String) {
        reports.add(listOf(code, message, details))
    }
}
