package app.support

import app.inspection.SlotReader

object SlotPaths {
  /**
   * The path from a group up to the table's root: the matched slot's value when a slot matched, then the
   * node of each node group on the way up (a group's parent is its third int; the root's is negative).
   */
  fun collect(reader: SlotReader, group: Int, slot: Int?): List<Any?> {
    val path = mutableListOf<Any?>()
    if (slot != null) path.add(reader.groupSlot(group, slot))
    var current = group
    while (current >= 0) {
      if (reader.isNode(current)) path.add(reader.node(current))
      current = reader.groups[current * 5 + 2]
    }
    return path
  }
}
