// Stand-in for Compose foundation's bring-into-view relocation node (package relocation).
package relocation

import geometry.Bounds
import layout.BoundsSource
import layout.LayoutNodeCoordinator
import scroll.ScrollIntoViewNode

class RelocationNode(val scrollNode: ScrollIntoViewNode) {
    companion object {
        /** The child's bounds in the coordinator's space, or null when not known. */
        fun localBounds(node: RelocationNode, coordinator: LayoutNodeCoordinator, source: BoundsSource): Bounds? =
            source.boundsIn(coordinator)
    }
}
