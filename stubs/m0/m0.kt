// Stand-in for Compose animation-core internals (obfuscated package m0).
package m0

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Converts values to and from animation vectors: a to a vector, b back to a value. */
open class TwoWayConverter(@JvmField val a: (Any?) -> Any?, @JvmField val b: (Any?) -> Any?)

/** A running animation's scope: converter a, value e, velocity vector f; a() cancels the animation. */
open class l(@JvmField val a: TwoWayConverter, initialValue: Any?, @JvmField var f: Any? = null) {
    @JvmField val e: P0.MutableState = P0.k0_2(initialValue)
    @JvmField var isRunning = true

    fun a() {
        isRunning = false
    }
}

/** An animation's state: its value q and velocity vector. */
open class AnimationState(initialValue: Any?) {
    @JvmField val q: P0.MutableState = P0.k0_2(initialValue)
    @JvmField var velocityVector: Any? = null
}

/** A motion duration scale carried in a coroutine context. */
class DurationScale(@JvmField val scaleFactor: Float) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<DurationScale>
}

object e_2 {
    /** updateState: the state takes the scope's current value and velocity. */
    @JvmStatic
    fun r(scope: l, state: AnimationState) {
        state.q.value = scope.e.value
        state.velocityVector = scope.f
    }

    /** The context's duration scale; 1 when it carries none. */
    @JvmStatic
    fun m(context: CoroutineContext): Float = context[DurationScale]?.scaleFactor ?: 1f
}

/** An animatable float: its state c and optional bounds. */
open class d_2(initialValue: Any?, @JvmField val lowerBound: Float? = null, @JvmField val upperBound: Float? = null) {
    @JvmField val c = AnimationState(initialValue)

    companion object {
        /** clampToBounds: a float value kept inside the bounds that are set; other values as given. */
        @JvmStatic
        fun a(animatable: d_2, value: Any?): Any? {
            if (value !is Float) return value
            var v: Float = value
            animatable.lowerBound?.let { if (v < it) v = it }
            animatable.upperBound?.let { if (v > it) v = it }
            return v
        }
    }
}

/** A growable list: content p, size r. */
open class AnimationList {
    @JvmField var p: Array<Any?> = arrayOfNulls(16)
    @JvmField var r = 0

    fun add(item: Any?) {
        if (r == p.size) p = p.copyOf(r * 2)
        p[r++] = item
    }
}

/**
 * An infinite transition: start time c (Long.MIN_VALUE until the first frame), animations a,
 * running flag d and refresh flag b.
 */
open class InfiniteTransition {
    @JvmField var c = Long.MIN_VALUE
    @JvmField val a = AnimationList()
    @JvmField val d: P0.MutableState = P0.k0_2(false)
    @JvmField val b: P0.MutableState = P0.k0_2(false)
}

/** A float animation from a to c over durationNanos; f is the value at a play time, e whether it has ended by then. */
open class TargetAnimation(@JvmField val a: Float, @JvmField val c: Float, @JvmField val durationNanos: Long) {
    open fun f(playTime: Long): Any? =
        if (playTime >= durationNanos) c else a + (c - a) * (playTime.coerceAtLeast(0L).toFloat() / durationNanos)

    open fun e(playTime: Long): Boolean = playTime >= durationNanos
}

/**
 * One animation of transition x: value s, animation t, finished u, restart-on-next-frame v,
 * start time w (in scaled play time).
 */
open class F_2(@JvmField val t: TargetAnimation, @JvmField val x: InfiniteTransition) {
    @JvmField val s: P0.MutableState = P0.k0_2(t.a)
    @JvmField var u = false
    @JvmField var v = true
    @JvmField var w = 0L
}
