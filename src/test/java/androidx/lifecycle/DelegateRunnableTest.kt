/*
 * Runs DelegateRunnable under Robolectric. The integer passed first picks the branch, and the two
 * objects after it are that branch's target and argument. Each test wires collaborators, calls
 * run() once or more, and asserts on the state the branch left behind. Most kinds are run again
 * after a precondition changes, so one test shows both the refused path and the accepted path.
 */
package androidx.lifecycle

import activity.BackPressDispatcher
import activity.HostActivity
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import camera.SurfaceRequestData
import compress.CompressReply
import errors.ErrorReporter
import executor.SerialExecutor
import formats.FormatHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.CompletableFuture
import jobs.*
import messaging.MessageCodec
import messaging.Messenger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import output.OutputSurface
import processing.FrameProcessor
import processing.GlRenderer
import registry.FormatRegistry
import result.ResultSink
import tasks.SerialQueue
import webview.*

@RunWith(RobolectricTestRunner::class)
class DelegateRunnableTest {
    @Test
    fun serialExecutorAndQueue() {
        val ran = ArrayList<Runnable>()
        val r = Runnable {}
        // Kind 0 hands the runnable to the executor instead of running it, so the executor's
        // lambda records that same instance.
        DelegateRunnable(0, SerialExecutor { ran.add(it) }, r).run()
        assertEquals(listOf(r), ran)
        val q = SerialQueue { it.run() }
        q.tasks.add(Runnable { ran.add(r) })
        // Kind 11 lets the IllegalStateException from its runnable reach the caller, yet the task
        // already queued on q still runs, as the size of 2 below shows.
        assertThrows(IllegalStateException::class.java) { DelegateRunnable(11, q, Runnable { error("x") }).run() }
        assertEquals(2, ran.size)
    }

    @Test
    fun jobs() {
        val log = ArrayList<Any?>()
        lateinit var job: Job
        job = Job { log.add(job.current) }
        val run = JobRun({ log.add(job.current) }, null, null)
        // Kind 14 changes job.current to run between the two logged calls: the first entry sees
        // null and the second sees run.
        DelegateRunnable(14, job, run).run()
        assertEquals(listOf(null, run), log)
        val mgr = JobManager()
        val done = Job {}.apply { current = JobRun({}, JobLatch(Task(CompletableFuture.completedFuture(1))), null) }
        val fresh = Job {}.apply { current = JobRun({}, JobLatch(Task(CompletableFuture<Any>())), "k") }
        mgr.running.add(done)
        mgr.queued.add(fresh)
        mgr.byKey["k"] = fresh
        // Kind 15 drops the job whose latch future is already complete from running, moves fresh
        // from queued into running, and removes its key "k" from byKey.
        DelegateRunnable(15, mgr, fresh).run()
        assertEquals(setOf(fresh), mgr.running)
        assertTrue(mgr.queued.isEmpty() && mgr.byKey.isEmpty())
    }

    @Test
    fun frameProcessorSurfaces() {
        val fp = FrameProcessor(GlRenderer(Thread.currentThread(), 1, 2), {}, Handler(Looper.getMainLooper()))
        val req = SurfaceRequestData(false, Size(1920, 1080))
        // With the renderer not yet initialized, kind 1 throws, but inputSurfaceCount has already
        // risen to 1.
        assertThrows(IllegalStateException::class.java) { DelegateRunnable(1, fp, req).run() }
        assertEquals(1, fp.inputSurfaceCount)
        fp.renderer.initialized.set(true)
        DelegateRunnable(1, fp, req).run()
        DelegateRunnable(1, fp, SurfaceRequestData(true, Size(4, 4))).run()
        // Failed and successful requests both count: 1 from the failed call plus 2 now.
        assertEquals(3, fp.inputSurfaceCount)
        assertNotNull(req.surface)
        assertNotNull(fp.primarySurfaceTexture)
        // A frame on each texture: only the secondary one has the processor as listener.
        for (st in listOf(fp.primarySurfaceTexture, fp.secondarySurfaceTexture)) ReflectionHelpers.callStaticMethod<Unit>(
            SurfaceTexture::class.java, "postEventFromNative", ClassParameter(WeakReference::class.java, WeakReference(st)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fp.framesAvailable)
        val out = OutputSurface(Surface(SurfaceTexture(3)))
        DelegateRunnable(2, fp, out).run()
        assertSame(out.surface, fp.outputSurfaces[out])
        assertEquals(listOf(out.surface), fp.renderer.outputSurfaces)
    }

    @Test
    fun jsChannelReply() {
        val sent = ArrayList<Any?>()
        val codec = object : MessageCodec {
            override fun encodeMessage(message: Any?) = null.also { sent.add(message) }
            override fun decodeMessage(message: ByteBuffer?) = null
        }
        val reg = InstanceRegistry()
        val msgr = Messenger()
        msgr.handlers["dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage"] = { _, r -> r(null); sent.add(0) }
        val ch = JsChannel(ChannelApi(ApiRegistrar(reg, msgr, codec)), "c")
        // The channel is not yet in the registry, so nothing is encoded and an error with code
        // "missing-instance-error" is reported.
        DelegateRunnable(3, ch, "a").run()
        assertEquals("missing-instance-error", ErrorReporter.reports.last()[0])
        reg.instances.add(ch)
        DelegateRunnable(3, ch, "b").run()
        // The codec sees the channel and the message as a two-element list, before the handler
        // replies and logs 0.
        assertEquals(listOf(listOf(ch, "b"), 0), sent)
    }

    private fun compress(data: ByteArray, auto: Boolean, format: Int): MethodChannel.Result {
        val res = MethodChannel.Result()
        // 1080 and 1920 reach the handler as width and height, and 10 reaches it as the rotation,
        // followed by the auto flag and the format id.
        val args = listOf(data, 1080, 1920, 80, 10, auto, format, false, 1)
        DelegateRunnable(12, CompressReply(MethodCall("c", args), res), RuntimeEnvironment.getApplication()).run()
        return res
    }

    @Test
    fun compressImage() {
        // A JPEG holding only an EXIF orientation of 6 (rotate 90).
        val jpeg = ("FFD8FFE100224578696600004D4D002A0000000800010112000300000001" +
            "0006000000000000FFD9").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        var seen: List<Int>? = null
        FormatRegistry.handlers[7] = FormatHandler { _, _, o, w, h, _, rot, _, _ ->
            seen = listOf(w, h, rot)
            if (rot == 10) throw RuntimeException() else o.write(5)
        }
        // Format 99 has no handler in FormatRegistry, so the call answers with the error code
        // "unsupported_format".
        assertEquals("unsupported_format", compress(jpeg, true, 99).errorCode)
        assertArrayEquals(byteArrayOf(5), compress(jpeg, true, 7).value as ByteArray)
        // With auto on, the EXIF orientation swaps width and height, and the rotation 10 arrives
        // as 100, which is 10 plus 90 degrees.
        assertEquals(listOf(1920, 1080, 100), seen)
        val err = compress(jpeg, false, 7)
        assertEquals(listOf(1080, 1920, 10), seen)
        // With auto off the values pass through unchanged, so the handler throws on rotation 10
        // and the failure comes back as code "unknown" with the message "compress failed".
        assertEquals("unknown" to "compress failed", err.errorCode to err.value)
    }

    @Test
    fun resultDelivery() {
        // Kind 13 with a null sink returns without throwing.
        DelegateRunnable(13, null, "x").run()
        val sink = ResultSink()
        DelegateRunnable(13, sink, "y").run()
        assertEquals(listOf("y"), sink.delivered)
    }

    @Test
    fun backPressHook() {
        val a = HostActivity()
        val d = BackPressDispatcher()
        // Kind 6 does not hook the dispatcher at once: the invoker stays null until the activity's
        // lifecycle reaches ON_CREATE.
        DelegateRunnable(6, a, d).run()
        assertNull(d.invoker)
        a.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        assertSame(a, d.invoker)
    }
}
