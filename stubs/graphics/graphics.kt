// Stand-in for Compose UI graphics on Android (paths, outlines, colors, image bitmaps over android.graphics).
package graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import androidx.compose.ui.unit.LayoutDirection
import com.stripe.android.paymentsheet.navigation.BitmapImage
import drawscope.Density
import geom.RoundedBounds
import geometry.Bounds
import android.graphics.Shader

abstract class Brush

class SolidColor(@JvmField val value: Long) : Brush() {
    val color: Long get() = value
}

/** Colors are packed as in Compose: sRGB ARGB in the high 32 bits. */
object Colors {
    @JvmField
    val DEFAULT_COLOR: Long = 0xff000000L shl 32

    fun toArgb(color: Long): Int = (color ushr 32).toInt()

    /** [color] with its alpha replaced; mask marks the defaulted (kept) red, green and blue arguments. */
    fun copyWithAlpha(color: Long, alpha: Float, mask: Int): Long {
        val a = Math.round(alpha.coerceIn(0f, 1f) * 255f).toLong()
        return ((a shl 24) or (toArgb(color).toLong() and 0xffffffL)) shl 32
    }
}

/** A color filter tinting with [color] in [blendMode] (0..11 follow PorterDuff's order, 5 = SrcIn). */
class TintColorFilter(@JvmField val color: Long, @JvmField val blendMode: Int) {
    fun mode(): PorterDuff.Mode = PorterDuff.Mode.values()[blendMode]
}

/** An image bitmap config: 0 = Argb8888, 1 = Alpha8. */
class BitmapConfig(@JvmField val value: Int)

enum class PathDirection { Clockwise, CounterClockwise }

class GraphicsPath(@JvmField val internalPath: Path = Path()) {
    @JvmField
    var rectF: RectF? = null

    fun reset() {
        internalPath.reset()
    }

    fun bounds(): Bounds {
        val r = RectF()
        internalPath.computeBounds(r, true)
        return Bounds(r.left, r.top, r.right, r.bottom)
    }

    /** Sets this path to [first] op [second]; op follows Path.Op's order (0 = difference). */
    fun op(first: GraphicsPath, second: GraphicsPath, op: Int): Boolean =
        internalPath.op(first.internalPath, second.internalPath, Path.Op.values()[op])

    companion object {
        fun addRoundRect(path: GraphicsPath, r: RoundedBounds) {
            val radii = FloatArray(8)
            listOf(r.topLeftRadius, r.topRightRadius, r.bottomRightRadius, r.bottomLeftRadius).forEachIndexed { i, c ->
                radii[2 * i] = Float.fromBits((c shr 32).toInt())
                radii[2 * i + 1] = Float.fromBits((c and 0xffffffffL).toInt())
            }
            path.internalPath.addRoundRect(RectF(r.left, r.top, r.right, r.bottom), radii, Path.Direction.CCW)
        }
    }
}

object Paths {
    fun newPath(): GraphicsPath = GraphicsPath()

    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    fun toPlatformDirection(direction: PathDirection): Path.Direction =
        if (direction == PathDirection.CounterClockwise) Path.Direction.CCW else Path.Direction.CW
}

fun interface Shape {
    fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): ShapeOutline
}

sealed class ShapeOutline {
    companion object {
        /** A [width] x [height] image bitmap in [config] (see [BitmapConfig]). */
        fun createImageBitmap(width: Int, height: Int, config: Int): BitmapImage =
            BitmapImage(Bitmap.createBitmap(width, height, if (config == 1) Bitmap.Config.ALPHA_8 else Bitmap.Config.ARGB_8888))

        fun createCanvas(image: BitmapImage): Canvas = Canvas(image.bitmap)
    }
}

class GenericOutline(@JvmField val path: GraphicsPath) : ShapeOutline()

class RoundedOutline(@JvmField val roundRect: RoundedBounds) : ShapeOutline()

class RectOutline(@JvmField val rect: Bounds) : ShapeOutline()

abstract class ShaderBrush : Brush() {
    abstract fun createShader(size: Long): Shader
}

class Color(val value: Long) {
    override fun equals(other: Any?) = other is Color && other.value == value

    override fun hashCode() = value.hashCode()

    companion object {
        fun valuesEqual(a: Long, b: Long): Boolean = a == b
    }
}

object ColorConversions {
    fun toArgb(color: Long): Int = Colors.toArgb(color)
}

/** [offset] packs x's float bits in the high 32 bits and y's in the low 32. */
data class Shadow(val color: Long = Colors.DEFAULT_COLOR, val offset: Long = 0L, val blurRadius: Float = 0f) {
    companion object {
        val NONE = Shadow()
    }
}

interface GraphicsPaint
