// Stand-in for kotlinx.coroutines' Android dispatcher (obfuscated package H8).
package H8

/** A dispatcher posting to the handler r. */
open class d_2(@JvmField val r: android.os.Handler)
