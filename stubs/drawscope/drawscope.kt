// Stand-in for Compose UI's DrawScope family (draw styles, draw context, canvas-backed scope) over android.graphics.
package drawscope

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.compose.ui.unit.LayoutDirection
import com.stripe.android.paymentsheet.navigation.BitmapImage
import graphics.Colors
import graphics.GraphicsPath
import graphics.SolidColor
import graphics.TintColorFilter
import transform.TransformOps

fun interface Density {
    fun density(): Float
}

sealed class DrawStyleBase

class FillStyle private constructor() : DrawStyleBase() {
    companion object {
        @JvmField
        val INSTANCE = FillStyle()
    }
}

/** A stroke; mask bits mark defaulted arguments (bit 1 miter = 4, bit 2 cap = butt 0, bit 3 join = miter 0). */
class StrokeStyle(@JvmField val width: Float, miter: Float, cap: Int, join: Int, mask: Int) : DrawStyleBase() {
    @JvmField val miter = if (mask and 2 != 0) 4f else miter
    @JvmField val cap = if (mask and 4 != 0) 0 else cap
    @JvmField val join = if (mask and 8 != 0) 0 else join
}

interface DrawTransform

class DrawParams(
    @JvmField var density: Density,
    @JvmField var layoutDirection: LayoutDirection,
    @JvmField var canvas: Canvas,
    @JvmField var size: Long
)

class DrawContext(private val params: DrawParams) {
    @JvmField
    val transform: DrawTransform = TransformOps(this)

    fun size(): Long = params.size

    fun setSize(size: Long) {
        params.size = size
    }

    fun canvas(): Canvas = params.canvas
}

private fun hi(packed: Long) = Float.fromBits((packed shr 32).toInt())

private fun lo(packed: Long) = Float.fromBits((packed and 0xffffffffL).toInt())

private fun paint(color: Long, alpha: Float, style: DrawStyleBase, clear: Boolean): Paint {
    val p = Paint(Paint.ANTI_ALIAS_FLAG)
    p.color = Colors.toArgb(color)
    p.alpha = Math.round(p.alpha * alpha.coerceIn(0f, 1f))
    if (style is StrokeStyle) {
        p.style = Paint.Style.STROKE
        p.strokeWidth = style.width
        p.strokeMiter = style.miter
        p.strokeCap = Paint.Cap.values()[style.cap]
        p.strokeJoin = Paint.Join.values()[style.join]
    }
    if (clear) p.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    return p
}

/** Sizes and offsets are packed as float bits, x/width high and y/height low; colors as in graphics.Colors. */
interface DrawScope : Density {
    val drawContext: DrawContext

    fun size(): Long = drawContext.size()

    fun center(): Long {
        val s = size()
        return ((hi(s) / 2f).toRawBits().toLong() shl 32) or ((lo(s) / 2f).toRawBits().toLong() and 0xffffffffL)
    }

    fun drawRect(color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyleBase, clear: Boolean = false) {
        val x = hi(topLeft)
        val y = lo(topLeft)
        drawContext.canvas().drawRect(x, y, x + hi(size), y + lo(size), paint(color, alpha, style, clear))
    }

    fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyleBase) {
        val x = hi(topLeft)
        val y = lo(topLeft)
        drawContext.canvas().drawRoundRect(
            RectF(x, y, x + hi(size), y + lo(size)), hi(cornerRadius), lo(cornerRadius), paint(color, 1f, style, false)
        )
    }

    /** A null brush draws in the default color. */
    fun drawPath(path: GraphicsPath, brush: SolidColor?, alpha: Float, style: DrawStyleBase, clear: Boolean = false) {
        drawContext.canvas().drawPath(path.internalPath, paint(brush?.color ?: Colors.DEFAULT_COLOR, alpha, style, clear))
    }

    fun drawImage(image: BitmapImage, topLeft: Long, srcSize: Long, colorFilter: TintColorFilter?) {
        val p = Paint(Paint.FILTER_BITMAP_FLAG)
        if (colorFilter != null) p.colorFilter = PorterDuffColorFilter(Colors.toArgb(colorFilter.color), colorFilter.mode())
        val width = (srcSize shr 32).toInt()
        val height = srcSize.toInt()
        val src = android.graphics.Rect(0, 0, width, height)
        val dst = RectF(hi(topLeft), lo(topLeft), hi(topLeft) + width, lo(topLeft) + height)
        drawContext.canvas().drawBitmap(image.bitmap, src, dst, p)
    }

    /**
     * Kotlin default-argument helpers: mask bits follow Compose's full parameter lists, a set bit meaning
     * "defaulted". drawRect: bit 1 topLeft (0), 3 alpha (1), 4 style (fill), 6 blend mode;
     * drawPath: bit 2 alpha (1), 3 style (fill), 5 blend mode. The blend mode is not carried: the one
     * these callers pass when its bit is clear is Clear.
     */
    companion object {
        fun drawRectDefault(scope: DrawScope, color: Long, size: Long, alpha: Float, style: DrawStyleBase?, mask: Int) {
            scope.drawRect(
                color, 0L, size,
                if (mask and 8 != 0) 1f else alpha,
                if (mask and 16 != 0 || style == null) FillStyle.INSTANCE else style,
                mask and 64 == 0
            )
        }

        fun drawPathDefault(scope: DrawScope, path: GraphicsPath, brush: SolidColor?, alpha: Float, style: DrawStyleBase?, mask: Int) {
            scope.drawPath(
                path, brush,
                if (mask and 4 != 0) 1f else alpha,
                if (mask and 8 != 0 || style == null) FillStyle.INSTANCE else style,
                mask and 32 == 0
            )
        }
    }
}

interface ContentDrawScope : DrawScope {
    fun drawContent()
}

/** A draw scope over [params]'s canvas; density, direction, canvas and size are swapped in by its user. */
class CanvasScope : DrawScope {
    @JvmField
    val params = DrawParams(Density { 1f }, LayoutDirection.Ltr, Canvas(), 0L)

    override val drawContext = DrawContext(params)

    override fun density(): Float = params.density.density()
}
