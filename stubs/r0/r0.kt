// Stand-in for Compose foundation internals (obfuscated package r0).
package r0

/** A content lambda. */
open class k_2
