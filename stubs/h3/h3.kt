// Stand-in for androidx.navigation's back-stack types (obfuscated package h3).
package h3

/** A navigation destination. */
open class z_2

/** A back-stack entry; q is its destination. */
open class k_2(@JvmField val q: z_2)
