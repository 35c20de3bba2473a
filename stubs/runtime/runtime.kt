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
