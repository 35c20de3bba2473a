// Stand-in for Compose UI focus (obfuscated package i1).
package i1

/** A focus requester. */
open class B_2
