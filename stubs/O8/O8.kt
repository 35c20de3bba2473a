// Stand-in for kotlinx.coroutines flow collectors (obfuscated package O8).
package O8

/** A flow collector: a receives each value. */
fun interface d_2 {
    fun a(value: Any?)
}
