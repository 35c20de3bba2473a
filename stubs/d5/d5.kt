// Stand-in for Kotlin's result and exception helpers (obfuscated d5.h3_2 and d5.d3_2).
package d5

object h3_2 {
    /** Throws the failure a resumed continuation was handed; any other value passes. */
    fun b(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}

object d3_2 {
    /** Records suppressed as one of cause's suppressed exceptions. */
    fun a(cause: Throwable, suppressed: Throwable) {
        if (cause !== suppressed) cause.addSuppressed(suppressed)
    }
}
