// Stand-in for Compose Material internals (obfuscated package M0).
package M0

/** Sheet states. */
enum class x1_2 { Hidden, Expanded, HalfExpanded }

/** Anchor positions a by state. */
class DraggableAnchors(@JvmField val a: Map<Any?, Float>)

/** The current value g and the anchors d(). */
open class AnchoredDraggableState(@JvmField val g: P0.k0_2, private val anchors: DraggableAnchors) {
    fun d(): DraggableAnchors = anchors
}

/** A sheet state over the draggable state b; c is whether the sheet shows. */
open class w1_2(@JvmField val b: AnchoredDraggableState) {
    fun c(): Boolean = b.g.value != x1_2.Hidden
}

/** A sheet action: kind 0 hides, 1 expands, 2 half-expands; it reports itself handled. */
open class h1_2(@JvmField val a: w1_2, @JvmField val b: kotlinx.coroutines.CoroutineScope, @JvmField val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        a.b.g.value = when (kind) {
            0 -> x1_2.Hidden
            1 -> x1_2.Expanded
            else -> x1_2.HalfExpanded
        }
        return true
    }
}

/** Holds the state a. */
open class y1_2(@JvmField val a: P0.MutableState)

/** A node; a gives its density. */
open class H0_2(private val density: c2.c_2) {
    fun a(): c2.c_2 = density
}

object F0_2 {
    /** Positional threshold, dp. */
    @JvmField val a = 56.0f
}

object u1_2 {
    /** Velocity threshold, dp. */
    @JvmField val a = 125.0f
}

object P1_2 {
    /** Radio button radius, dp. */
    @JvmField val d = 10.0f

    /** Radio button stroke width, dp. */
    @JvmField val f = 2.0f
}
