// Stand-in for a library open-addressing hash set: keys plus 8-slot control-byte metadata words (package app.hashing).
package app.hashing

/** metadata holds one byte per slot (below 0x80 means occupied), 8 per word, plus a sentinel word. */
open class ScatterTable(@JvmField val keys: Array<Any?>, @JvmField val metadata: LongArray)
