// Stand-in for Compose's text-field selection manager, its layout state and a pending-action block (library code).
package app.selection

import app.dispatch.SelectionHandle
import app.geometry.PackedOffset
import app.runtime.MutableState
import app.text.AnnotatedString
import app.textinput.TextFieldValue

/** A suspend block over [action]: invoked with (scope, continuation) it runs action with the continuation. */
open class PendingActionBlock(@JvmField val action: (Any?) -> Any?, @JvmField val completion: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = action.invoke(continuation ?: completion)
}

fun interface OffsetMapping {
    fun originalToTransformed(offset: Int): Int
}

/** One laid-out line: its character range [start, end) and its bounds. */
class TextLine(val start: Int, val end: Int, val left: Float, val right: Float, val top: Float, val bottom: Float)

open class Paragraphs(@JvmField val lines: List<TextLine>) {
    /** The line holding [offset]; an offset past the last line's end gives the last line. */
    fun lineForOffset(offset: Int): Int {
        for (i in lines.indices) if (offset < lines[i].end) return i
        return lines.size - 1
    }

    fun lineTop(line: Int): Float = lines[line].top
    fun lineBottom(line: Int): Float = lines[line].bottom
}

open class TextLayoutValue(@JvmField val paragraphs: Paragraphs) {
    fun lineLeft(line: Int): Float = paragraphs.lines[line].left
    fun lineRight(line: Int): Float = paragraphs.lines[line].right
}

/** A layout result placed at (originX, originY) inside the field. */
open class LayoutResultHolder(@JvmField val value: TextLayoutValue, val originX: Float = 0f, val originY: Float = 0f) {
    /** Moves a packed position (x float bits high, y low) into the layout's own coordinates. */
    fun translatePosition(position: Long): Long {
        val x = Float.fromBits((position shr 32).toInt()) - originX
        val y = Float.fromBits(position.toInt()) - originY
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

open class TextDelegate(@JvmField var text: AnnotatedString?)

open class TextLayoutState(@JvmField val textDelegate: TextDelegate, @JvmField var result: LayoutResultHolder?) {
    fun layoutResult(): LayoutResultHolder? = result
}

open class SelectionController(
    @JvmField var value: TextFieldValue,
    @JvmField var layoutState: TextLayoutState? = null,
    @JvmField val offsetMapping: OffsetMapping = OffsetMapping { it },
) {
    /** Which handle is being dragged, if any. */
    val draggingHandle = MutableState<SelectionHandle?>(null)

    /** The current drag position, or null when no drag is in progress. */
    var dragPosition: PackedOffset? = null

    /** The text after the visual transformation, or null before the first layout. */
    var transformed: AnnotatedString? = null

    fun handlePosition(): PackedOffset? = dragPosition
    fun transformedText(): AnnotatedString? = transformed
    fun currentValue(): TextFieldValue = value
}
