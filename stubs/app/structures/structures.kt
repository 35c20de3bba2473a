// Stand-in for a library's small mutable pair node (a tag plus two slots, used as a linked-list entry).
package app.structures

class TaggedPair(val tag: Int, var first: Any?, var second: Any?)
