/*
 * Tests, under Robolectric, how StyledTextPaint's setters write blend mode, color, brush shader
 * and alpha, shadow layer, draw style and text decorations onto the Paint it extends. Each
 * assertion reads the same object back through its Paint view. Some steps first change the Paint
 * directly and then repeat a setter call with the same argument; the field keeps the direct
 * change, so a repeated argument is not written again.
 */
package ui.text

import android.graphics.BlendMode
import android.graphics.Paint
import android.graphics.Shader
import drawstyle.DrawStyle
import drawstyle.Fill
import drawstyle.Stroke
import errors.UnexpectedStateException
import graphics.Brush
import graphics.ShaderBrush
import graphics.Shadow
import graphics.SolidColor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import style.TextDecoration

@RunWith(RobolectricTestRunner::class)
class StyledTextPaintTest {
    private val textPaint = StyledTextPaint(0)
    private val paint: Paint = textPaint
    /**
     * Puts 0xFFFF0000 in the high 32 bits of the Long; the assertion below shows applyColor turns
     * it into the ARGB int 0xFFFF0000 and clears any shader.
     */
    private val red = 0xFFFF0000L shl 32

    @Test
    fun blendModeAndColor() {
        textPaint.setBlendMode(0)
        assertEquals(BlendMode.CLEAR, paint.blendMode)
        textPaint.setBlendMode(2)
        assertEquals(BlendMode.DST, paint.blendMode)
        paint.blendMode = BlendMode.SRC
        textPaint.setBlendMode(2)
        assertEquals(BlendMode.SRC, paint.blendMode)
        paint.shader = Shader()
        textPaint.applyColor(red)
        assertEquals(0xFFFF0000.toInt(), paint.color)
        assertNull(paint.shader)
        paint.color = 0
        textPaint.applyColor(red)
        // The color stays 0, so neither the repeated red nor this value is written to the Paint.
        textPaint.applyColor(16L)
        assertEquals(0, paint.color)
    }

    @Test
    fun brushes() {
        val shaders = mutableListOf<Shader>()
        val brush = object : ShaderBrush() {
            override fun createShader(size: Long) = Shader().also { shaders += it }
        }
        textPaint.applyColor(red)
        // The size packs width 10 in the high 32 bits and height 10 in the low 32 bits.
        textPaint.applyBrush(brush, 10L shl 32 or 10L, 0.5f)
        textPaint.applyBrush(brush, 10L shl 32 or 10L, 1f)
        textPaint.applyBrush(brush, 9205357640488583168L, 1f)
        // Across these three calls only the first creates a shader; the alpha change and the third
        // size reuse it.
        assertEquals(1, shaders.size)
        assertSame(shaders[0], paint.shader)
        assertEquals(255, paint.alpha)
        // A new size of 20 by 10 makes a second shader, and alpha 0.5 becomes the Paint alpha 128.
        textPaint.applyBrush(brush, 20L shl 32 or 10L, 0.5f)
        assertEquals(2, shaders.size)
        assertEquals(128, paint.alpha)
        textPaint.applyColor(red)
        assertNull(paint.shader)
        textPaint.applyBrush(SolidColor(red), 0L, 0.5f)
        // A solid color brush scales the color's alpha by 0.5, giving 0x80.
        assertEquals(0x80FF0000.toInt(), paint.color)
        paint.shader = Shader()
        textPaint.applyBrush(null, 0L, 1f)
        assertNull(paint.shader)
        assertThrows(UnexpectedStateException::class.java) { textPaint.applyBrush(object : Brush() {}, 0L, 1f) }
    }

    @Test
    fun shadowStyleDecoration() {
        // Packs x 1f in the high 32 bits and y 2f in the low 32 bits as raw float bits.
        val offset = (1f.toRawBits().toLong() shl 32) or 2f.toRawBits().toLong()
        textPaint.setShadow(Shadow(red, offset, 0f))
        val paintShadow = shadowOf(paint)
        // A blur of 0 is written as radius Float.MIN_VALUE.
        assertEquals(listOf(Float.MIN_VALUE, 1f, 2f), listOf(paintShadow.shadowRadius, paintShadow.shadowDx, paintShadow.shadowDy))
        assertEquals(0xFFFF0000.toInt(), paintShadow.shadowColor)
        paint.clearShadowLayer()
        textPaint.setShadow(Shadow(red, offset, 0f))
        textPaint.setShadow(null)
        assertEquals(0f, paintShadow.shadowRadius)
        paint.setShadowLayer(3f, 0f, 0f, 0)
        textPaint.setShadow(Shadow.NONE)
        // Shadow.NONE clears the layer set directly just above.
        assertEquals(0f, paintShadow.shadowRadius)

        // Stroke width 4 maps to ROUND join and SQUARE cap.
        textPaint.setDrawStyle(Stroke(4f, 5f, 1, 2))
        assertEquals(listOf(Paint.Style.STROKE, 4f, Paint.Join.ROUND, Paint.Cap.SQUARE),
            listOf(paint.style, paint.strokeWidth, paint.strokeJoin, paint.strokeCap))
        paint.style = Paint.Style.FILL_AND_STROKE
        textPaint.setDrawStyle(Stroke(4f, 5f, 1, 2))
        textPaint.setDrawStyle(null)
        assertEquals(Paint.Style.FILL_AND_STROKE, paint.style)
        textPaint.setDrawStyle(Fill.INSTANCE)
        assertEquals(Paint.Style.FILL, paint.style)
        assertThrows(UnexpectedStateException::class.java) { textPaint.setDrawStyle(object : DrawStyle() {}) }

        textPaint.setTextDecoration(TextDecoration(3))
        assertTrue(paint.isUnderlineText && paint.isStrikeThruText)
        paint.isUnderlineText = false
        // Repeating decoration 3 leaves the underline that was turned off directly.
        textPaint.setTextDecoration(TextDecoration(3))
        assertFalse(paint.isUnderlineText)
        textPaint.setTextDecoration(TextDecoration(2))
        assertTrue(!paint.isUnderlineText && paint.isStrikeThruText)
    }
}
