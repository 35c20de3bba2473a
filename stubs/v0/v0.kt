// Stand-in for Compose foundation's lazy-list scope (obfuscated package v0).
package v0

/** A lazy item scope. */
interface p_2
