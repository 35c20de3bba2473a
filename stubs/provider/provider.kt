// Stand-in for CameraX's process camera provider (friendly-named package provider).
package provider

import cameracore.CameraXInstance
import com.google.common.util.concurrent.ListenableFuture

class CameraProvider {
    val lock = Any()
    var cameraX: CameraXInstance? = null
    var context: Any? = null
    var initFuture: ListenableFuture<*>? = null
    var shutdownFuture: ListenableFuture<*>? = null
    val primaryCache = HashMap<Any?, Any?>()
    val secondaryCache = HashMap<Any?, Any?>()
    val boundUseCases = mutableListOf<Any?>()

    fun applyConfig(cameraX: CameraXInstance?, context: Any?) {
        this.cameraX = cameraX
        this.context = context
    }

    /**
     * Only clears the list, with no main-thread check, unlike CameraX, which also detaches use
     * cases from cameras.
     */
    fun unbindAll() {
        boundUseCases.clear()
    }
}

/** Snapshots the values to save. */
fun interface SavedValuesProvider {
    fun saveState(): Map<Any?, Any?>
}
