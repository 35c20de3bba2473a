// Stand-in for androidx.core's content-info compat helpers, and for the camera holders and coroutine host the app.core fragments use (package app.core).
package app.core

import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

/** InputContentInfoCompat's pre-N_MR1 form: the three values and the flags it was made with. */
class ContentInfoApi16(val contentUri: Uri?, val description: ClipDescription?, val linkUri: Uri?, val flags: Int)

object ContentInfoHelper {
    fun newBuilder(clip: ClipData?, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)

    fun setExtras(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }

    fun setLinkUri(builder: ContentInfo.Builder, linkUri: Uri?) {
        builder.setLinkUri(linkUri)
    }

    fun setFlags(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }
}

/** Holds an image waiting to be handled; null when none is pending. */
class ImageHolder {
    @JvmField var pending: Any? = null
}

/** Creates camera graphs under the lock until it is closed. */
class CameraCore {
    @JvmField val lock = Any()
    @JvmField var closed = false
    @JvmField val graphs = ArrayList<CameraGraph>()

    fun createGraph(config: D.j_2, id: D.n_2): CameraGraph = CameraGraph(config, id).also { graphs.add(it) }
}

/** A camera graph made from a config, with its id. */
class CameraGraph(val config: D.j_2, val id: D.n_2)

/** Holds the camera core. */
class ConfigHolder(@JvmField val core: CameraCore)

/** Options handed to a fetch with its request. */
class Options

/** A host whose flow answers the suspend lambdas' requests; flowOf gives it. */
class CoroutineHost(@JvmField val flow: HostFlow = HostFlow()) {
    companion object {
        fun flowOf(host: CoroutineHost): HostFlow = host.flow
    }
}

/**
 * Queues fetch requests, each answered through its own deferred result, and holds the host's own
 * value, which deferred gives and awaitValue waits for.
 */
class HostFlow {
    class Request(val items: Any?, val options: Options, val listener: app.observers.Listener?, val result: G8.r_2)

    @JvmField val requests = ArrayList<Request>()
    @JvmField val value = G8.r_2()

    fun fetch(list: List<Any?>, options: Options): G8.r_2 = enqueue(list, options, null)

    fun fetchMap(map: Map<Any?, Any?>, options: Options, listener: app.observers.Listener): G8.r_2 = enqueue(map, options, listener)

    fun deferred(): G8.r_2 = value

    suspend fun awaitValue(): Any? = value.D()

    private fun enqueue(items: Any?, options: Options, listener: app.observers.Listener?): G8.r_2 {
        val result = G8.r_2()
        synchronized(requests) { requests.add(Request(items, options, listener, result)) }
        return result
    }
}
