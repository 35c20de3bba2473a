// Stand-in for Kotlin's result helper that a resumed suspend lambda calls first (obfuscated d5.h3_2).
package d5

object h3_2 {
    /** Throws the failure a resumed continuation was handed; any other value passes. */
    fun b(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
