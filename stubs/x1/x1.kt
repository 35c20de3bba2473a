// Stand-in for Compose UI's pointer input (obfuscated package x1).
package x1

/** A pointer change at position c; a consumes it. */
open class v_2(@JvmField val c: Long) {
    @JvmField var consumed = false

    fun a() {
        consumed = true
    }
}
