// Stand-in for Compose text's internal helpers (package ui.text): fixed states, the emoji load callback, shader creation, paint alpha.
package ui.text

import android.graphics.Shader
import android.text.TextPaint
import emoji.EmojiLoader
import graphics.ShaderBrush
import kotlin.math.roundToInt
import runtime.MutableValueCell
import runtime.ReadableState

class FixedState(override val value: Any?) : ReadableState

/** Marks [state] true once emoji are loaded; the owner then holds a fixed state of the outcome. */
class LoadCallback(val state: MutableValueCell, val owner: MultiTypeHandler) : EmojiLoader.InitCallback() {
    override fun onInitialized() {
        state.value = true
        owner.payload = FixedState(true)
    }

    override fun onFailed(throwable: Throwable?) {
        owner.payload = FixedState(false)
    }
}

class ShaderProvider(val brush: ShaderBrush, val size: Long) : () -> Shader {
    override fun invoke(): Shader = brush.createShader(size)
}

object TextPaintAlpha {
    /** NaN leaves the alpha alone; otherwise it is clamped to 0..1 and scaled to 0..255. */
    fun setAlpha(paint: TextPaint, alpha: Float) {
        if (!alpha.isNaN()) {
            paint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        }
    }
}
