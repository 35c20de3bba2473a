// Stand-in for CameraX use-case configs (obfuscated package W).
package W

/** A use case's extended config a and default config b. */
open class d_2(@JvmField val a: Map<Any?, Any?>?, @JvmField val b: Map<Any?, Any?>?)
