// Stand-in for CameraX use cases (obfuscated package K).
package K

/** A use case: p merges its extended config over the default config for a camera. */
open class H0_2 {
    open fun p(cameraInfo: Q.C_2, extended: Map<Any?, Any?>?, defaults: Map<Any?, Any?>?): Map<Any?, Any?> {
        val merged = LinkedHashMap<Any?, Any?>()
        if (defaults != null) merged.putAll(defaults)
        if (extended != null) merged.putAll(extended)
        return merged
    }
}

/** A camera frame: its size; close releases it. */
open class w0_2(@JvmField val width: Int, @JvmField val height: Int) : AutoCloseable {
    @JvmField var closed = false

    override fun close() {
        closed = true
    }
}

/**
 * Scrolling logic: g is the channel of pending scroll offsets, h dispatches one (kept in lastOffset).
 */
open class i0_2 {
    @JvmField var g: Any? = I8.h_2()
    @JvmField var lastOffset: q0.n0_2? = null

    fun h(offset: q0.n0_2) {
        lastOffset = offset
    }

    /** Whether the scroll axis is reversed. */
    @JvmField var reverseDirection = false

    /** Scrolls [delta] in [scope] (reversed when the axis is) and returns what was consumed. */
    fun c(scope: q0.f1_2, delta: Float): Float {
        val sign = if (reverseDirection) -1f else 1f
        return sign * scope.scrollBy(sign * delta)
    }

    companion object {
        /** The next pending offset, or null when none is waiting. */
        fun g(channel: I8.h_2): q0.n0_2? = channel.channel.tryReceive().getOrNull() as q0.n0_2?
    }
}
