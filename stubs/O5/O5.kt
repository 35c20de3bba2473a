// Stand-in for a lock class (obfuscated package O5).
package O5

/** A lock object. */
open class f_2
