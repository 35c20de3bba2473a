// Stand-in for the Compose runtime's change lists and group history (package changes).
package changes

import segments.Segment

open class ChangeList {
    val changes = ArrayList<Any?>()
}

/** Segments recorded for a group, oldest first. */
class GroupHistory {
    val entries = ArrayList<Segment>()

    /** The entries recorded after the last one ending at [end]; all of them when none does. */
    fun entriesAfter(end: Any?): List<Segment> {
        val index = entries.indexOfLast { end != null && it.end == end }
        return entries.subList(index + 1, entries.size).toList()
    }
}
