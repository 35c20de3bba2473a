// Stand-in for Compose's Android paint wrapper: it applies Compose's style values to an android.graphics.Paint.
package paint

import android.graphics.BlendMode
import android.graphics.Paint
import android.graphics.Shader
import graphics.GraphicsPaint

class PaintWrapper(val paint: Paint) : GraphicsPaint {
    var shader: Shader? = null
        set(value) {
            field = value
            paint.shader = value
        }

    /** Compose's blend mode numbers follow android.graphics.BlendMode's order. */
    fun setBlendMode(mode: Int) {
        paint.blendMode = BlendMode.values()[mode]
    }

    /** 0 fill, 1 stroke. */
    fun setStyle(style: Int) {
        paint.style = if (style == 1) Paint.Style.STROKE else Paint.Style.FILL
    }

    /** 0 miter, 1 round, 2 bevel. */
    fun setStrokeJoin(join: Int) {
        paint.strokeJoin = Paint.Join.values()[join]
    }

    /** 0 butt, 1 round, 2 square. */
    fun setStrokeCap(cap: Int) {
        paint.strokeCap = Paint.Cap.values()[cap]
    }
}
