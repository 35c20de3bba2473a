// Stand-in for Compose foundation's lazy-list state and its measure result.
package lazy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.Remeasurement

/** A measured layout scrolled to [scrollOffset] of [maxScrollOffset]; [consumedScroll] is the delta it applied. */
class MeasureResult(
    @JvmField val scrollOffset: Int,
    @JvmField val maxScrollOffset: Int,
    @JvmField val consumedScroll: Float = 0f
) {
    /** The same layout moved by [delta] pixels, or null when that leaves the range and needs a new measure. */
    fun copyWithScrollDelta(delta: Int, updateAnimations: Boolean): MeasureResult? {
        val offset = scrollOffset - delta
        return if (offset in 0..maxScrollOffset) MeasureResult(offset, maxScrollOffset, delta.toFloat()) else null
    }
}

open class LazyState(initial: MeasureResult) {
    @JvmField var scrollToBeConsumed = 0f
    @JvmField var isDragging = false
    @JvmField var lookaheadPassed = false
    @JvmField var approachLayoutInfo: MeasureResult? = null
    @JvmField var remeasurer: Remeasurement? = null
    @JvmField var prefetchListener: ((Float, MeasureResult) -> Unit)? = null
    @JvmField val layoutInfoState: MutableState<Any?> = mutableStateOf(initial)
    @JvmField val invalidationState: MutableState<Any?> = mutableStateOf(null)

    fun layoutInfo(): MeasureResult = layoutInfoState.value as MeasureResult

    fun canScrollForward(): Boolean = layoutInfo().scrollOffset < layoutInfo().maxScrollOffset

    fun canScrollBackward(): Boolean = layoutInfo().scrollOffset > 0

    /** Takes [result] as the current layout and removes the scroll it consumed from the pending amount. */
    fun applyMeasureResult(result: MeasureResult, isLookingAhead: Boolean, visibleItemsStayedTheSame: Boolean) {
        scrollToBeConsumed -= result.consumedScroll
        layoutInfoState.value = result
    }

    fun notifyPrefetch(delta: Float, result: MeasureResult) {
        prefetchListener?.invoke(delta, result)
    }
}
