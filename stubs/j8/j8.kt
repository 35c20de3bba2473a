// Stand-in for kotlin.coroutines.intrinsics' coroutine markers (obfuscated package j8).
package j8

object a_2 {
    /** The real marker, so the real coroutine machinery and the fragments agree on it. */
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
