// Stand-in for Compose UI's geometry (obfuscated package j1).
package j1

/** A rectangle: left a, top b, right c, bottom d. */
data class c_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)
