// Stand-in for Compose UI's traversable modifier nodes and the scrollable node.
package node

interface TraversableNode

open class ScrollableNode(@JvmField var enabled: Boolean) : TraversableNode
