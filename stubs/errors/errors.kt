// Stand-in for libraries' error types (package errors).
package errors

class OverflowException(message: String) : ArithmeticException(message)
