// Stand-in for Compose's scrollable internals (friendly-named package scroll).
package scroll

interface Scrollable {
    fun density(): Float
}

/** A stack of pending items: content[0 until size] holds them, oldest first. */
class RequestVector {
    var content: Array<Any?> = arrayOfNulls(16)
    var size: Int = 0

    fun add(item: Any?) {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = item
    }

    fun removeAt(index: Int): Any? {
        val item = content[index]
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return item
    }
}

class RequestQueue {
    val items = RequestVector()
}

/** A bring-into-view request: its bounds provider and the caller waiting for it. */
class ScrollRequest(val bounds: () -> Any?, val continuation: kotlin.coroutines.Continuation<Unit>)

/** How far to scroll so an item at [leading] of [size] shows in a container of [containerSize]. */
fun interface ScrollSpec {
    fun scrollDistance(leading: Float, size: Float, containerSize: Float): Float
}

open class ScrollTarget {
    var offset: Float = 0f
}

/**
 * Keeps child bounds in a vertical viewport. Sizes are packed ints (width high, height low);
 * offsets are packed float bits (x high, y low).
 */
class ScrollIntoViewNode {
    val requests = RequestQueue()
    var trackingFocus: Boolean = false
    var focusedBounds: () -> Any? = { null }
    var viewportSize: Long = 0L

    /** The offset that brings [bounds] fully into a container of [containerSize], plus [extraOffset]. */
    fun relocationOffset(containerSize: Long, extraOffset: Long, bounds: geometry.Bounds): Long {
        val height = containerSize.toInt().toFloat()
        val dy = when {
            bounds.top < 0f -> bounds.top
            bounds.bottom > height -> minOf(bounds.bottom - height, bounds.top)
            else -> 0f
        }
        val x = Float.fromBits((extraOffset shr 32).toInt())
        val y = dy + Float.fromBits(extraOffset.toInt())
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    companion object {
        /** Whether [bounds] lies inside the viewport; mask bit 1 uses the node's size, bit 2 a zero offset. */
        fun isVisible(node: ScrollIntoViewNode, bounds: geometry.Bounds, size: Long, offset: Long, mask: Int): Boolean {
            val s = if (mask and 1 != 0) node.viewportSize else size
            val o = if (mask and 2 != 0) 0L else offset
            val ox = Float.fromBits((o shr 32).toInt())
            val oy = Float.fromBits(o.toInt())
            val w = (s shr 32).toInt().toFloat()
            val h = s.toInt().toFloat()
            return bounds.left >= ox && bounds.top >= oy && bounds.right <= ox + w && bounds.bottom <= oy + h
        }

        /** The scroll the newest request with known bounds (else the focused bounds) still needs; 0 when none. */
        fun scrollDelta(node: ScrollIntoViewNode, spec: ScrollSpec, size: Long): Float {
            val container = if (size == 0L) node.viewportSize else size
            val items = node.requests.items
            var target: geometry.Bounds? = null
            for (index in items.size - 1 downTo 0) {
                target = (items.content[index] as ScrollRequest).bounds.invoke() as geometry.Bounds?
                if (target != null) break
            }
            if (target == null && node.trackingFocus) target = node.focusedBounds.invoke() as geometry.Bounds?
            if (target == null) return 0f
            return spec.scrollDistance(target.top, target.bottom - target.top, container.toInt().toFloat())
        }
    }
}
