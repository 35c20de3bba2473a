// Stand-in for Compose foundation's scrolling logic (ScrollingLogic) over a ScrollScope.
package scrollable

import androidx.compose.foundation.gestures.ScrollScope

class ScrollLogic(
    @JvmField val scrollScope: ScrollScope,
    @JvmField val source: Int,
    @JvmField val vertical: Boolean
) {
    /**
     * Scrolls [scope] by the packed offset's component along this logic's axis and returns the
     * consumed amount packed the same way (x in the high 32 bits, y in the low 32).
     */
    fun performScroll(scope: ScrollScope, offset: Long, source: Int): Long {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits((offset and 0xffffffffL).toInt())
        val consumed = scope.scrollBy(if (vertical) y else x)
        val cx = if (vertical) 0f else consumed
        val cy = if (vertical) consumed else 0f
        return (cx.toRawBits().toLong() shl 32) or (cy.toRawBits().toLong() and 0xffffffffL)
    }
}
