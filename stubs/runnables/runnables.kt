// Stand-in for CameraX's small runnables (friendly-named package runnables).
package runnables

import provider.CameraProvider

/** [kind] picks the work: kind 15 unbinds every use case of the provider. */
class ProviderTask(val kind: Int, val provider: CameraProvider) : Runnable {
    override fun run() {
        when (kind) {
            15 -> provider.unbindAll()
            else -> throw IllegalArgumentException("ProviderTask kind $kind")
        }
    }
}
