// Stand-in for a float range spec (obfuscated package v).
package v

/** Bounds a, b, c and an optional fixed fraction d. */
open class O_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float?)
