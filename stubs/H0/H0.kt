// Stand-in for a text-link holder (obfuscated package H0).
package H0

/** A holder. */
open class d_2
