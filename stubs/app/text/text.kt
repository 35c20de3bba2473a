// Stand-in for Compose UI text's annotated string and packed text range (library code).
package app.text

open class AnnotatedString(@JvmField val text: String) {
    override fun equals(other: Any?) = other is AnnotatedString && other.text == text
    override fun hashCode() = text.hashCode()
    override fun toString() = text
}

/** A range packed into one long: start in the high 32 bits, end in the low 32 bits. */
data class TextRange(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic
        fun equalsPacked(a: Long, b: Long): Boolean = a == b
    }
}
