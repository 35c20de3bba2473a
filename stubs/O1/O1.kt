// Stand-in for Compose UI's text types (obfuscated package O1).
package O1

/** Text with annotations; q is the plain text. */
data class AnnotatedString(@JvmField val q: String)

/** An annotation range: item a over [b, c), tagged d. */
data class f_2<T>(@JvmField val a: T, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: String = "") {
    companion object {
        /** copy with a new item; set mask bits 2, 4, 8 keep the range's start, end and tag. */
        fun a(range: f_2<*>, item: Any?, start: Int, mask: Int): f_2<Any?> =
            f_2(item, if (mask and 2 != 0) range.b else start, range.c, range.d)
    }
}

/** A link annotation. */
abstract class c_2

/** A URL link: url a, styles b, listener c. */
class n_2(@JvmField val a: String, @JvmField val b: S_2?, @JvmField val c: Any?) : c_2()

/** A clickable link: tag a, styles b, listener c. */
class m(@JvmField val a: String, @JvmField val b: S_2?, @JvmField val c: Any?) : c_2()

/** Link styles. */
open class S_2

/** What a layout was computed for; a is its text. */
class TextLayoutInput(@JvmField val a: AnnotatedString)

/** Paragraphs by their end offsets; d gives the paragraph holding an offset. */
class MultiParagraph(private val ends: IntArray) {
    fun d(offset: Int): Int {
        for (i in ends.indices) if (offset < ends[i]) return i
        return ends.size - 1
    }
}

/** A text layout: its input a, paragraphs b and each character's box. */
class Q_2(@JvmField val a: TextLayoutInput, @JvmField val b: MultiParagraph, private val boxes: List<j1.c_2>) {
    /** The box of the character at [offset]. */
    fun b(offset: Int): j1.c_2 = boxes[offset]

    /** A path covering the boxes of the characters in [start, end). */
    fun h(start: Int, end: Int): k1.h_2 {
        val path = k1.h_2()
        for (i in start until end) {
            val box = boxes[i]
            path.a.addRect(box.a, box.b, box.c, box.d, android.graphics.Path.Direction.CW)
        }
        return path
    }
}

/** TextRange's companion values: Zero is the empty range at 0. */
object TextRangeCompanion {
    @JvmField val Zero: Long = 0L
}

/** Character styling: weight c, style d, synthesis e, family f; fontSize in sp. */
data class SpanStyle(
    @JvmField val c: S1.FontWeight? = null,
    @JvmField val d: S1.FontStyle? = null,
    @JvmField val e: S1.FontSynthesis? = null,
    @JvmField val f: Any? = null,
    @JvmField val fontSize: Float = 14f,
)

/** A text style: its span style a and, once resolved, its layout direction. */
data class V_2(@JvmField val a: SpanStyle = SpanStyle(), @JvmField val direction: c2.m? = null)

object K_2 {
    /** resolveDefaults: the style with an unset direction taken from [layoutDirection]. */
    @JvmStatic
    fun i(style: V_2, layoutDirection: c2.m): V_2 = if (style.direction != null) style else style.copy(direction = layoutDirection)

    /** TextRange(start, end) packed: start in the high 32 bits, end in the low 32 bits. */
    @JvmStatic
    fun b(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}
