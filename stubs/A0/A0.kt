// Stand-in for Compose foundation's text-field internals (obfuscated package A0).
package A0

/** A laid-out single line of text with equal-width characters; c gives the cursor's rectangle at an offset. */
open class TextLayout(val text: CharSequence, val charWidth: Float, val lineHeight: Float) {
    open fun c(offset: Int): j1.c_2 {
        val x = offset.coerceIn(0, text.length) * charWidth
        return j1.c_2(x, 0f, x, lineHeight)
    }
}

/** The text field's layout result holder; a is the layout. */
open class f1_2(@JvmField val a: TextLayout)

object n0_2 {
    /** Each item mapped to its placement; null when there is no mapping. */
    fun l(items: List<*>, mapping: ((Any?) -> Any?)?): List<*>? = if (mapping == null) null else items.map(mapping)

    /**
     * The cursor's rectangle inside the text field: 2 dp wide, starting at the cursor's left edge
     * (mirrored in the field's width for right-to-left text). No layout gives an empty rectangle.
     */
    fun j(
        scope: B1.PlacementScope,
        cursorOffset: Int,
        transformedText: T1.D_2,
        layoutResult: TextLayout?,
        rtl: Boolean,
        textFieldWidth: Int,
    ): j1.c_2 {
        val rect = layoutResult?.c(transformedText.b.originalToTransformed(cursorOffset)) ?: j1.c_2(0f, 0f, 0f, 0f)
        val thickness = Math.round(2 * scope.density)
        val left = if (rtl) textFieldWidth - rect.a - thickness else rect.a
        val right = if (rtl) textFieldWidth - rect.a else rect.a + thickness
        return j1.c_2(left, rect.b, right, rect.d)
    }
}

/** A text field's scroll position: a is the offset, b the largest offset. */
open class b1_2(initialOffset: Float = 0f) {
    @JvmField
    val a = P0.g0_2(initialOffset)
    @JvmField
    val b = P0.g0_2(0f)
    var previousCursorRect: j1.c_2? = null

    /**
     * After a layout: the largest offset becomes textFieldSize - containerSize, and when the cursor
     * has moved the offset follows it into view; the offset is then kept within 0..largest.
     */
    fun a(orientation: q0.y0_2, cursorRect: j1.c_2, containerSize: Int, textFieldSize: Int) {
        val max = (textFieldSize - containerSize).toFloat().coerceAtLeast(0f)
        b.i(max)
        val vertical = orientation == q0.y0_2.Vertical
        val start = if (vertical) cursorRect.b else cursorRect.a
        val end = if (vertical) cursorRect.d else cursorRect.c
        var offset = a.h()
        if (cursorRect != previousCursorRect) {
            if (end > offset + containerSize) {
                offset = end - containerSize
            } else if (start < offset) {
                offset = start
            }
            previousCursorRect = cursorRect
        }
        a.i(offset.coerceIn(0f, max))
    }
}

/** A context-menu parameter. */
open class P0_2

/** A callback of the given kind over its target. */
open class T_2(@JvmField val kind: Int, @JvmField val target: Any?)

/** A composable callback of the given kind over a and b. */
open class V0_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?)

/** Selection handle kinds. */
enum class c0_2 { Cursor, SelectionStart, SelectionEnd }

/** A shape drawn from the path a. */
open class k1_2(@JvmField val a: k1.h_2)

/** Maps each measured item to its placement (a pair); null when there is nothing to map with. */
open class v0_2(@JvmField val a: ((Any?) -> Any?)?)

/** A text field's state: s and t are the two overlay flags, d() the current layout result. */
open class s0_2 {
    @JvmField val s: P0.MutableState = P0.k0_2(false)
    @JvmField val t: P0.MutableState = P0.k0_2(false)
    @JvmField var layoutResult: f1_2? = null

    fun d(): f1_2? = layoutResult

    /** Whether the field has focus. */
    @JvmField var hasFocus = false

    fun b(): Boolean = hasFocus

    /** The edit processor: a function from a list of edit commands to the new value. */
    @JvmField var d: Any? = null

    /** onValueChange (v) and onImeActionPerformed (w). */
    @JvmField var v: (Any?) -> Any? = {}
    @JvmField var w: (Any?) -> Any? = {}

    /** The open input session, if any. */
    @JvmField var e: T1.C_2? = null
}

/** A link's text b and the layout state a it is drawn with. */
open class l1_2(@JvmField val a: P0.h1_2, @JvmField val b: Any?) {
    companion object {
        /** The range cut to the laid-out text; null when it starts past the text's end. */
        fun c(range: O1.f_2<*>, layout: O1.Q_2): O1.f_2<*>? {
            val length = layout.a.a.q.length
            if (range.b >= length) return null
            return O1.f_2(range.a, range.b, minOf(range.c, length), range.d)
        }
    }
}

/** The text field's handle and cursor state. */
open class A_2

/** Cursor dimensions: the cursor's width in dp. */
object TextFieldCursorKt {
    @JvmField val DefaultCursorThickness: Float = 2f
}

/**
 * The remembered minimum size of a text field: layout direction a, density b, font resolver c,
 * style d, typeface e, and f the size (width high 32 bits, height low) of one line of default text.
 */
open class c1_2 {
    @JvmField var a: c2.m? = null
    @JvmField var b: c2.c_2? = null
    @JvmField var c: S1.h_2? = null
    @JvmField var d: O1.V_2? = null
    @JvmField var e: Any? = null
    @JvmField var f: Long = 0L
}

object L0_2 {
    /**
     * The size of one line of the default text (10 characters) in [style]. Glyphs here are squares
     * as wide and tall as the font size in pixels.
     */
    @JvmStatic
    fun b(style: O1.V_2, density: c2.c_2, resolver: S1.h_2): Long {
        val glyph = density.V(style.a.fontSize)
        val width = Math.ceil((10 * glyph).toDouble()).toInt()
        val height = Math.ceil(glyph.toDouble()).toInt()
        return (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
    }
}

/** A placement block; kind 0 places the placeable at (0, 0) relative to the layout direction. */
open class e1_2(@JvmField val a: B1.Placeable, @JvmField val kind: Int) : (B1.PlacementScope) -> Unit {
    override fun invoke(scope: B1.PlacementScope) {
        when (kind) {
            0 -> B1.PlacementScope.o(scope, a, 0, 0)
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}

/** Which selection handles show. */
enum class d0_2 { None, Selection, Cursor }

/** A provider; kind 14 gives the magnifier's center from the manager a for the size state b. */
open class m(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        14 -> (a as L0.k0_2).magnifierCenter((b as P0.h1_2).value)
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}

/** The magnifier element: center provider a, size callback b. */
open class MagnifierElement(@JvmField val a: () -> Any?, @JvmField val b: (Any?) -> Any?, @JvmField val kind: Int) : d1.q_2

/** A disposable-effect result with nothing to undo. */
open class NoOpDisposableResult
