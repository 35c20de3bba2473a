// Stand-in for Compose UI's CacheDrawScope and its build parameters.
package drawcache

import androidx.compose.ui.unit.LayoutDirection
import drawresult.DrawResultHandle
import drawscope.ContentDrawScope
import drawscope.Density

/** The node's size (packed float bits, width high) and layout direction. */
class CacheParams(private val packedSize: Long, @JvmField val layoutDirection: LayoutDirection) {
    fun size(): Long = packedSize
}

class DrawCacheScope(@JvmField val params: CacheParams, private val densityValue: Float) : Density {
    @JvmField
    var drawResult: DrawResultHandle? = null

    override fun density(): Float = densityValue

    /** Sets the block that draws the node with its content and returns it as the draw result. */
    fun onDraw(block: (ContentDrawScope) -> Unit): DrawResultHandle {
        val result = DrawResultHandle(block)
        drawResult = result
        return result
    }
}
