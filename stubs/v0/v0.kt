// Stand-in for Compose foundation's lazy-list scope (obfuscated package v0).
package v0

/** A lazy item scope. */
interface p_2


/** A lazy list's content scope. */
interface c_2

/** A lazy item's scope. */
interface u_2
