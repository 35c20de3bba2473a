// Stand-in for Compose UI's draw scope (obfuscated package m1).
package m1

/** What a draw scope draws into; O gives the canvas. */
open class DrawContext(@JvmField val canvas: k1.c_2) {
    fun O(): k1.c_2 = canvas
}

/** Fill or stroke. */
abstract class DrawStyle

/** Fill; a is the instance. */
class g_2 private constructor() : DrawStyle() {
    companion object {
        @JvmField val a = g_2()
    }
}

/** Stroke of the given width; set mask bits 2, 4, 8 take the default miter (4), cap (0) and join (0). */
class h_2(@JvmField val width: Float, miter: Float, cap: Int, join: Int, mask: Int) : DrawStyle() {
    @JvmField val miter = if (mask and 2 != 0) 4.0f else miter
    @JvmField val cap = if (mask and 4 != 0) 0 else cap
    @JvmField val join = if (mask and 8 != 0) 0 else join
}

/** A draw scope: Z is its draw context, d its size (width and height float bits, high/low). */
interface d_2 : c2.c_2 {
    fun Z(): DrawContext

    fun d(): Long

    companion object {
        private fun paint(color: Long, style: DrawStyle): android.graphics.Paint {
            val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
            paint.color = (color ushr 32).toInt()
            if (style is h_2) {
                paint.style = android.graphics.Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                paint.strokeCap = android.graphics.Paint.Cap.values()[style.cap]
                paint.strokeJoin = android.graphics.Paint.Join.values()[style.join]
            } else {
                paint.style = android.graphics.Paint.Style.FILL
            }
            return paint
        }

        /** drawImage: the image at topLeft (mask bit 2 takes the origin) with alpha (bit 8 takes 1). */
        fun n(scope: d_2, image: k1.o_2, topLeft: Long, srcOffset: Long, alpha: Float, colorFilter: Any?, mask: Int) {
            val offset = if (mask and 2 != 0) 0L else topLeft
            val paint = android.graphics.Paint()
            paint.alpha = Math.round(255 * if (mask and 8 != 0) 1.0f else alpha)
            val left = Float.fromBits((offset shr 32).toInt())
            val top = Float.fromBits((offset and 0xffffffffL).toInt())
            k1.c_2.a(scope.Z().O()).drawBitmap(image.a, left, top, paint)
        }

        /** drawCircle: mask bit 4 centres the circle in the scope's size. */
        fun E(scope: d_2, color: Long, radius: Float, center: Long, style: DrawStyle, mask: Int) {
            val size = scope.d()
            val cx = if (mask and 4 != 0) Float.fromBits((size shr 32).toInt()) / 2 else Float.fromBits((center shr 32).toInt())
            val cy = if (mask and 4 != 0) Float.fromBits((size and 0xffffffffL).toInt()) / 2 else Float.fromBits((center and 0xffffffffL).toInt())
            k1.c_2.a(scope.Z().O()).drawCircle(cx, cy, radius, paint(color, style))
        }

        /** drawLine with a brush from start to end (offsets packed as float bits, x high, y low). */
        fun D(scope: d_2, brush: k1.U_2, start: Long, end: Long, strokeWidth: Float, alpha: Float, mask: Int) {
            val paint = paint(brush.a, h_2(strokeWidth, 0f, 0, 0, 14))
            paint.alpha = Math.round(((brush.a ushr 56).toInt() and 0xFF) * alpha)
            k1.c_2.a(scope.Z().O()).drawLine(
                Float.fromBits((start shr 32).toInt()), Float.fromBits(start.toInt()),
                Float.fromBits((end shr 32).toInt()), Float.fromBits(end.toInt()),
                paint,
            )
        }
    }
}
