// Stand-in for Compose runtime pieces: mutable state, actions, observers, slot-table helpers (library code).
package app.runtime

import app.descriptors.SimpleDescriptor
import app.serializers.EnumCodec

open class MutableState<T>(initial: T) {
    open var value: T = initial
}

fun interface Action {
    operator fun invoke()
}

fun interface ChangeObserver {
    fun record(key: Any?)
}

/** Wraps the object an observer was registered for. */
open class ObserverHolder(@JvmField val wrapped: Any?)

object SlotTables {
    /** Flag bit (in a group's flags int) marking a group that holds a node in its first data slot. */
    const val NODE_FLAG = 1 shl 30

    /** Index of the group's first own slot: its data anchor, past the node slot if it has one. */
    @JvmStatic
    fun slotAnchor(groups: IntArray, group: Int): Int =
        groups[group * 5 + 4] + (if (groups[group * 5 + 1] and NODE_FLAG != 0) 1 else 0)
}

/** A descriptor-builder lambda; kind 6 gives the descriptor the codec's annotations. */
class IndexedLambda(@JvmField val kind: Int, @JvmField val captured: Any?) : (Any?) -> Any? {
    override fun invoke(builder: Any?): Any? {
        when (kind) {
            6 -> (builder as SimpleDescriptor).annotations = (captured as EnumCodec).annotations
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
        return Unit
    }
}
