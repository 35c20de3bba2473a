// Stand-in for a camera library's GL frame processor and renderer (obfuscated package processing).
package processing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer
import output.OutputSurface

open class GlRenderer(@JvmField val glThread: Thread, @JvmField val primaryTextureId: Int, @JvmField val secondaryTextureId: Int) {
    @JvmField
    val initialized = AtomicBoolean(false)

    @JvmField
    val outputSurfaces = ArrayList<Surface>()

    fun registerOutputSurface(surface: Surface) {
        if (surface !in outputSurfaces) outputSurfaces.add(surface)
    }
}

open class FrameProcessor(
    @JvmField val renderer: GlRenderer,
    @JvmField val glExecutor: Executor,
    @JvmField val glHandler: Handler
) : SurfaceTexture.OnFrameAvailableListener {
    @JvmField
    var inputSurfaceCount = 0

    @JvmField
    var primarySurfaceTexture: SurfaceTexture? = null

    @JvmField
    var secondarySurfaceTexture: SurfaceTexture? = null

    @JvmField
    val outputSurfaces = LinkedHashMap<OutputSurface, Surface>()

    @JvmField
    var framesAvailable = 0

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        framesAvailable++
    }
}

/** Frees an input's texture and surface together once the camera is done with them. */
open class SurfaceReleaseCallback(
    @JvmField val processor: FrameProcessor,
    @JvmField val surfaceTexture: SurfaceTexture,
    @JvmField val surface: Surface
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        surfaceTexture.setOnFrameAvailableListener(null)
        surfaceTexture.release()
        surface.release()
        processor.inputSurfaceCount--
    }
}
