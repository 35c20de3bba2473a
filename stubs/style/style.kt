// Stand-in for Compose's text styles (friendly-named package style).
package style

/** Bit 1 underline, bit 2 line-through. */
data class TextDecoration(val mask: Int)
