// Stand-in for Compose's composition inspection: composer, slot table and its reader (library code).
package app.inspection

import app.runtime.SlotTables

/** A slot table: 5 ints per group (key, flags, parent, size, data anchor) and the slot values. */
open class SlotTable(@JvmField val groups: IntArray, @JvmField val slots: Array<Any?>) {
    val groupsSize: Int get() = groups.size / 5
    var openReaders = 0

    fun openReader(): SlotReader {
        openReaders++
        return SlotReader(this)
    }
}

open class SlotReader(@JvmField val table: SlotTable) {
    val groups: IntArray get() = table.groups
    val groupsSize: Int get() = table.groupsSize
    val slotsSize: Int get() = table.slots.size
    var closed = false

    fun isNode(group: Int): Boolean = groups[group * 5 + 1] and SlotTables.NODE_FLAG != 0

    /** A node group keeps its node in the first slot of its data. */
    fun node(group: Int): Any? = if (isNode(group)) table.slots[groups[group * 5 + 4]] else null

    fun groupSlot(group: Int, index: Int): Any? = table.slots[SlotTables.slotAnchor(groups, group) + index]

    fun close() {
        if (!closed) {
            closed = true
            table.openReaders--
        }
    }
}

open class InspectedComposer(@JvmField val slotTable: SlotTable, @JvmField val root: Any?) {
    fun rootEntry(): Any? = root
}

open class CompositionHandle(@JvmField val composer: InspectedComposer)

/** A group index and, when the match was a slot rather than the node, the slot's index. */
data class SlotLocation(@JvmField val group: Int, @JvmField val slot: Int?)

data class SlotPath(@JvmField val entries: List<Any?>)
