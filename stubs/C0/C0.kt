// Stand-in for Compose foundation's context-menu types (obfuscated package C0).
package C0

/** A context-menu action. */
open class a_2
