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
    /**
     * The cursor's rectangle inside the text field: 2 dp wide, starting at the cursor's left edge
     * (mirrored in the field's width for right-to-left text). No layout gives an empty rectangle.
     */
    fun j(
        scope: B1.s0_2,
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
