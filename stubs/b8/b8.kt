// Stand-in for a webview message type (obfuscated package b8).
package b8

/** An answer: value b, or (when d) the failure c. */
open class M_2(@JvmField val b: Any?, @JvmField val c: Throwable?, @JvmField val d: Boolean)
