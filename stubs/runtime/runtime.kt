// Stand-in for the Compose runtime's internals: composition state, slot editing, state holders (package runtime).
package runtime

import changes.ChangeList

open class ConcurrentSequencer

enum class LifecycleState { PENDING, CREATING, CREATED }

open class Listener {
    var active: Boolean = false
}

open class RecomposeScopeHandle

open class ContentReference

class ChangeWriter {
    var changeList: ChangeList? = null
    var startedGroup: Boolean = false
}

open class CompositionState {
    val changeWriter = ChangeWriter()
    var currentScope: RecomposeScopeHandle? = null
    var groupSlots: Any? = null
    var invalidations: Any? = null
}

/** A value computed from others each time it is read. */
open class DerivedValue(private val compute: () -> Any?) {
    val value: Any?
        get() = compute()
}

open class MutableValueState(var value: Any?)

class SlotAnchor(var location: Int)

class SlotEditor {
    var currentGroup: Int = 0

    fun advanceBy(amount: Int) {
        currentGroup += amount
    }

    fun indexOf(anchor: SlotAnchor): Int = anchor.location
}

interface State {
    val value: Any?
}

interface ReadableState : State

class MutableValueCell(override var value: Any?) : ReadableState

/** Computes its value from [calculation] on first read and keeps it. */
class DerivedState(calculation: () -> Any?) : State {
    override val value: Any? by lazy(calculation)
}

object StateFactory {
    fun mutableStateOf(value: Any?): MutableValueCell = MutableValueCell(value)

    fun derivedStateOf(calculation: () -> Any?): State = DerivedState(calculation)
}

/** A predicate whose [kind] picks the test: kind 2 accepts the element that is [key] itself. */
class KeyedAction(val kind: Int, val key: Any?) : (Any?) -> Boolean {
    override fun invoke(element: Any?): Boolean =
        when (kind) {
            2 -> element === key
            else -> throw IllegalArgumentException("KeyedAction kind $kind")
        }
}
