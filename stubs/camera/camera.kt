// Stand-in for CameraX camera-side types (friendly-named package camera).
package camera

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor
import java.util.function.Consumer

open class CameraEvent

open class SessionSettings

open class UseCaseState(@JvmField val sessionConfig: Any?)

/** A request for an input surface: it keeps the surface provided and who to tell when the camera is done with it. */
open class SurfaceRequestData(@JvmField val isPrimary: Boolean, @JvmField val resolution: Size) {
    @JvmField
    var surface: Surface? = null

    @JvmField
    var releaseExecutor: Executor? = null

    @JvmField
    var releaseCallback: Consumer<Any?>? = null

    fun provideSurface(surface: Surface, executor: Executor, callback: Consumer<Any?>) {
        check(this.surface == null) { "Surface already provided" }
        this.surface = surface
        releaseExecutor = executor
        releaseCallback = callback
    }
}

/** The session's feature, mode and mode-table states. */
open class CameraSessionState {
    val featureState = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)
    val modeInfoState = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)
    val customModesState = kotlinx.coroutines.flow.MutableStateFlow<Any?>(emptyMap<Any?, Any?>())
    val standardModesState = kotlinx.coroutines.flow.MutableStateFlow<Any?>(emptyMap<Any?, Any?>())
}

open class SessionMetadata
