// Stand-in for Compose foundation's lazy list internals (package lazylist).
package lazylist

import keys.RangeKeyIndexMap
import snapshot.SnapshotValue

/** The list's items, by key. */
open class IntervalContent(val keys: List<Any?> = emptyList())

open class ItemScope

class ListPosition(val nearestRange: SnapshotValue)

open class ListState(val position: ListPosition) {
    var firstVisibleItemIndex: Int = 0
}

class ItemProvider(val state: ListState, val content: IntervalContent, val itemScope: ItemScope, val keyIndexMap: RangeKeyIndexMap)
