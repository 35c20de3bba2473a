// Stand-in for Compose foundation's border and clickable nodes, their draw blocks and a scroll position state.
package border

import android.graphics.Canvas
import com.stripe.android.paymentsheet.navigation.BitmapImage
import drawscope.CanvasScope
import drawscope.ContentDrawScope
import drawscope.DrawStyleBase
import drawscope.FillStyle
import drawscope.StrokeStyle
import graphics.Colors
import graphics.GenericOutline
import graphics.GraphicsPath
import graphics.Shape
import graphics.SolidColor

/** The border's path and its offscreen image, kept between draws. */
class BorderCache {
    @JvmField var borderPath: GraphicsPath? = null
    @JvmField var imageBitmap: BitmapImage? = null
    @JvmField var canvas: Canvas? = null
    @JvmField var drawScope: CanvasScope? = null
}

/** A border of [width] dp around [shape]; a null brush is not a solid color. */
class BorderNode(@JvmField var width: Float, @JvmField var shape: Shape, @JvmField var brush: SolidColor?) {
    @JvmField
    var cache: BorderCache? = null
}

private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

private fun hi(packed: Long) = Float.fromBits((packed shr 32).toInt())

private fun lo(packed: Long) = Float.fromBits((packed and 0xffffffffL).toInt())

private fun colorOf(brush: SolidColor?) = brush?.color ?: Colors.DEFAULT_COLOR

object BorderUtils {
    /** A corner radius (x high, y low) with [by] taken off both, not below zero. */
    fun shrinkCorner(radius: Long, by: Float): Long = pack(Math.max(0f, hi(radius) - by), Math.max(0f, lo(radius) - by))
}

open class ClickableNodeBase(@JvmField var enabled: Boolean, @JvmField var onClick: () -> Unit)

class ClickableNode(enabled: Boolean, onClick: () -> Unit) : ClickableNodeBase(enabled, onClick)

/** Kind 0: draws the content, then fills [outline]'s path with [brush]. */
class DrawAction(@JvmField val kind: Int, @JvmField val outline: GenericOutline, @JvmField val brush: SolidColor?) :
    (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawPath(outline.path, brush, 1f, FillStyle.INSTANCE)
    }
}

/** Draws the content, then a rect at [topLeft] of [size] in [style]. */
class RectBorderDrawAction(
    @JvmField val brush: SolidColor?,
    @JvmField val topLeft: Long,
    @JvmField val size: Long,
    @JvmField val style: DrawStyleBase
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawRect(colorOf(brush), topLeft, size, 1f, style)
    }
}

/**
 * Draws the content, then a rounded border: filled over the whole size when [fillsShape]; when the
 * radius is under half the stroke, the filled shape with the inner rect clipped out; otherwise [stroke]
 * along the inset rect with the radius shrunk by half the stroke.
 */
class RoundedBorderDrawAction(
    @JvmField val fillsShape: Boolean,
    @JvmField val brush: SolidColor?,
    @JvmField val cornerRadius: Long,
    @JvmField val halfStrokeWidth: Float,
    @JvmField val strokeWidth: Float,
    @JvmField val strokeOffset: Long,
    @JvmField val insetSize: Long,
    @JvmField val stroke: StrokeStyle
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val color = colorOf(brush)
        if (fillsShape) {
            scope.drawRoundRect(color, 0L, scope.size(), cornerRadius, FillStyle.INSTANCE)
        } else if (hi(cornerRadius) < halfStrokeWidth) {
            val canvas = scope.drawContext.canvas()
            val size = scope.size()
            canvas.save()
            canvas.clipOutRect(strokeWidth, strokeWidth, hi(size) - strokeWidth, lo(size) - strokeWidth)
            scope.drawRoundRect(color, 0L, size, cornerRadius, FillStyle.INSTANCE)
            canvas.restore()
        } else {
            scope.drawRoundRect(color, strokeOffset, insetSize, BorderUtils.shrinkCorner(cornerRadius, halfStrokeWidth), stroke)
        }
    }
}

class IntValueState(private var current: Int) {
    fun intValue(): Int = current

    fun setIntValue(value: Int) {
        current = value
    }
}

/** A scroll position between 0 and [maxPosition], with the sub-pixel remainder of earlier scrolls. */
class ScrollPositionState(position: Int, maxPosition: Int) {
    @JvmField val position = IntValueState(position)
    @JvmField val maxPosition = IntValueState(maxPosition)
    @JvmField var accumulator = 0f
}
