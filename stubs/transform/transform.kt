// Stand-in for Compose UI's canvas draw transform (translate and scale on the draw context's canvas).
package transform

import drawscope.DrawContext
import drawscope.DrawTransform

class TransformOps(private val context: DrawContext) : DrawTransform {
    fun translate(left: Float, top: Float) {
        context.canvas().translate(left, top)
    }

    /** Scales about [pivot], an offset packed as float bits (x high, y low). */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        context.canvas().scale(
            scaleX, scaleY,
            Float.fromBits((pivot shr 32).toInt()), Float.fromBits((pivot and 0xffffffffL).toInt())
        )
    }
}
