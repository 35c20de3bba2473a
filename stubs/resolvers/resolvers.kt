// Stand-in for CameraX's future resolvers (friendly-named package resolvers).
package resolvers

import cameracore.CameraXInstance
import common.Completer
import common.Resolver

/** [kind] picks the work: kind 13 finishes a CameraX shutdown (its registry emptied, the future completed with null). */
class ShutdownResolver(val kind: Int, val target: Any?) : Resolver {
    override fun attachCompleter(completer: Completer): Any? {
        when (kind) {
            13 -> {
                val cameraX = target as CameraXInstance
                synchronized(cameraX.lock) { cameraX.registry.entries.clear() }
                completer.set(null)
                return "CameraX shutdownInternal"
            }
            else -> throw IllegalArgumentException("ShutdownResolver kind $kind")
        }
    }
}
