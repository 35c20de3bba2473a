// Stand-in for Compose material layout scopes (obfuscated package l0).
package l0

/** A content scope. */
interface I_2
