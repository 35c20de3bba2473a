// Stand-in for CameraX core internals: the CameraX instance, its init states and its registry.
package cameracore

import android.os.Handler
import android.os.HandlerThread
import com.google.common.util.concurrent.ListenableFuture

enum class InitState { UNINITIALIZED, INITIALIZING, INITIALIZING_ERROR, INITIALIZED, SHUTDOWN }

class CameraRegistry {
    val entries = mutableListOf<Any?>()
}

class CameraXInstance(val scheduler: HandlerThread?, val schedulerHandler: Handler) {
    val registry = CameraRegistry()
    val lock = Any()
    var state = InitState.UNINITIALIZED
    var shutdownFuture: ListenableFuture<*>? = null

    companion object {
        /** Quits the scheduler thread once its queued work is done. */
        fun shutdownScheduler(scheduler: HandlerThread?) {
            scheduler?.quitSafely()
        }
    }
}

open class PlaceholderUseCase
