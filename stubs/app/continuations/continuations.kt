// Stand-in for a library suspend block: invoked with its continuation (package app.continuations).
package app.continuations

interface SuspendBlock : (Any?) -> Any?
