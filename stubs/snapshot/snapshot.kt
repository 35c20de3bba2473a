// Stand-in for the Compose runtime's snapshot state types (package snapshot).
package snapshot

open class SnapshotValue(var value: Any?)

/** A state-backed list. */
class SnapshotList<T> : MutableList<T> by ArrayList()
