// Stand-in for the Compose runtime's group source traces (package tracing).
package tracing

import runtime.SlotEditor

object GroupTraces {
    /** The trace segments recorded for [group], oldest first. */
    val recorded = HashMap<Int, List<Any?>>()

    fun collect(editor: SlotEditor, parent: Any?, group: Int, filter: Any?): List<Any?> = recorded[group] ?: emptyList()
}

object SingleLists {
    fun of(item: Any?): List<Any?> = java.util.Collections.singletonList(item)
}
