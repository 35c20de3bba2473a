/*
 * Caches paint state in fields and compares each new argument with the cached value before
 * changing anything. Brush and color exclude each other: applyColor clears the shader, brush and
 * size fields, and a shader brush clears the cached color, so switching between them always
 * reapplies. Blend mode and stroke settings go through a PaintWrapper created on first use around
 * this paint. A null shadow, draw style or text decoration is ignored rather than clearing the
 * current one.
 */
package ui.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint

import drawstyle.DrawStyle
import drawstyle.Fill
import drawstyle.Stroke

import errors.UnexpectedStateException

import geometry.Size

import graphics.Brush
import graphics.Color
import graphics.ColorConversions
import graphics.GraphicsPaint
import graphics.ShaderBrush
import graphics.Shadow
import graphics.SolidColor

import paint.PaintWrapper

import runtime.State
import runtime.StateFactory

import style.TextDecoration

import support.AlphaModulation

/**
 * A [TextPaint] that remembers the last applied blend mode, brush, color, shadow,
 * draw style and text decoration and only touches the paint when one of them changes.
 */
class StyledTextPaint(
    flags: Int
) : TextPaint(flags) {

    /**
     * Created once by getPaintWrapper and reused on every later call.
     */
    private var paintWrapper: PaintWrapper? = null

    fun getPaintWrapper(): GraphicsPaint {
        if (paintWrapper != null) return paintWrapper!!
        return PaintWrapper(this).also { paintWrapper = it }
    }

    // 3 is SrcOver, the mode a new paint draws with
    private var blendMode: Int = 3

    fun setBlendMode(blendMode: Int) {
        // Skips the wrapper call when the mode is unchanged.
        if (blendMode == this.blendMode) {
            return
        }
        (getPaintWrapper() as PaintWrapper).setBlendMode(blendMode)
        this.blendMode = blendMode
    }

    /**
     * Null means nothing has been applied yet, so the first non-null value always passes the
     * comparison.
     */
    private var color: Color? = null
    private var shadow: Shadow? = null
    private var drawStyle: DrawStyle? = null
    private var textDecoration: TextDecoration? = null

    /**
     * These three fields form one cache: the shader state is rebuilt only when the brush or the
     * packed size changes.
     */
    private var brush: Brush? = null
    private var shaderState: State? = null
    private var shaderSize: Size? = null

    fun applyBrush(
        brush: Brush?,
        size: Long,
        alpha: Float
    ) {
        when (brush) {
            // A null brush clears the shader and its cache but leaves the cached color untouched.
            null -> {
                this.shaderState = null
                this.brush = null
                this.shaderSize = null
                shader = null
            }

            is ShaderBrush -> {
                // Rebuilds only when the brush or size differs from the cache; with an unspecified
                // size the old shader state is kept, which stays null when none was ever built.
                if (this.brush != brush || !(shaderSize?.let { Size.valuesEqual(it.packedValue, size) } ?: false)) {
                    // 9205357640488583168L marks an unspecified size
                    if (size != 9205357640488583168L) {
                        this.brush = brush
                        this.shaderSize = Size(size)
                        this.shaderState = StateFactory.derivedStateOf(
                            ShaderProvider(brush, size)
                        )
                    }
                }

                val wrapper = getPaintWrapper()
                // The same shader goes to the wrapper and its underlying paint, and the cached
                // color is dropped so a later applyColor with the earlier value is not skipped.
                val shaderValue = shaderState?.value as Shader?
                (wrapper as PaintWrapper).shader = shaderValue
                wrapper.paint.shader = shaderValue
                color = null
                TextPaintAlpha.setAlpha(this, alpha)
            }

            is SolidColor -> {
                // A solid color brush takes the color path, with its color first modulated by
                // alpha.
                applyColor(AlphaModulation.modulate(brush.value, alpha))
            }

            else -> throw UnexpectedStateException()
        }
    }

    fun applyColor(color: Long) {
        val current = this.color
        // 16L marks a color that is not set
        if ((current == null || !Color.valuesEqual(current.value, color)) && color != 16L) {
            this.color = Color(color)
            setColor(ColorConversions.toArgb(color))
            this.shaderState = null
            this.brush = null
            this.shaderSize = null
            shader = null
        }
    }

    fun setShadow(shadow: Shadow?) {
        if (shadow != null && this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == Shadow.NONE) {
                clearShadowLayer()
            } else {
                val blurRadius = shadow.blurRadius
                // A zero blur becomes Float.MIN_VALUE because Android's setShadowLayer removes the
                // shadow when radius is 0; the offset packs x as float bits in the high 32 bits
                // and y in the low 32.
                setShadowLayer(
                    if (blurRadius == 0.0f) Float.MIN_VALUE else blurRadius,
                    Float.fromBits((shadow.offset shr 32).toInt()),
                    Float.fromBits((shadow.offset and 0xffffffffL).toInt()),
                    ColorConversions.toArgb(shadow.color)
                )
            }
        }
    }

    fun setDrawStyle(drawStyle: DrawStyle?) {
        if (drawStyle != null && this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            // Fill sets the platform style directly; Stroke goes through the wrapper with style 1,
            // copies width, miter, join and cap, and clears any path effect.
            when (drawStyle) {
                Fill.INSTANCE -> style = Paint.Style.FILL

                is Stroke -> {
                    (getPaintWrapper() as PaintWrapper).setStyle(1)
                    (getPaintWrapper() as PaintWrapper).paint.strokeWidth = drawStyle.width
                    (getPaintWrapper() as PaintWrapper).paint.strokeMiter = drawStyle.miter
                    (getPaintWrapper() as PaintWrapper).setStrokeJoin(drawStyle.join)
                    (getPaintWrapper() as PaintWrapper).setStrokeCap(drawStyle.cap)
                    (getPaintWrapper() as PaintWrapper).paint.pathEffect = null
                }

                else -> throw UnexpectedStateException()
            }
        }
    }

    fun setTextDecoration(textDecoration: TextDecoration?) {
        if (textDecoration != null && this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // Bit 1 enables underline and bit 2 strike-through; mask 3 sets both, while mask 2
            // sets only strike-through.
            isUnderlineText = (textDecoration.mask or 1) == textDecoration.mask
            isStrikeThruText = (textDecoration.mask or 2) == textDecoration.mask
        }
    }
}
