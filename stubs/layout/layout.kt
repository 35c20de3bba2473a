// Stand-in for Compose UI's layout-node internals (package layout).
package layout

import geometry.Bounds

open class LayoutNode {
    var depth: Int = 0
    var attached: Boolean = false

    fun isAttached(): Boolean = attached
}

/** A depth-ordered set of layout nodes. */
class NodeSet(comparator: Comparator<in LayoutNode>) : java.util.TreeSet<LayoutNode>(comparator)

object NodeUtils {
    /** Shallower nodes first; nodes at the same depth are told apart by identity. */
    val depthComparator: Comparator<LayoutNode> = Comparator { a, b ->
        val byDepth = a.depth.compareTo(b.depth)
        if (byDepth != 0) byDepth else System.identityHashCode(a).compareTo(System.identityHashCode(b))
    }
}

/** A placed node's coordinates in its parent. */
open class LayoutNodeCoordinator {
    var bounds: Bounds? = null
}

/** Supplies a child's bounds in its coordinator's space, or null when they are not known. */
fun interface BoundsSource {
    fun boundsIn(coordinator: LayoutNodeCoordinator): Bounds?
}
