/*
 * Packs many unrelated deferred actions into one Runnable so a single class can be handed to
 * executors, handlers or queues. The constructor stores a kind, a receiver and an argument, and
 * run() switches on kind to choose the action. The actions cover serial task queues, camera GL
 * surface setup, a web view message bridge, captcha callbacks, image compression replies, job
 * scheduling and result delivery. This class holds no state shared between branches, and each
 * branch reads or changes only the two objects it was given.
 */
package androidx.lifecycle

import activity.BackPressDispatcher
import activity.HostActivity
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.LongSparseArray
import android.view.Surface
import callbacks.TaggedCallback
import camera.CameraEvent
import camera.SessionSettings
import camera.SurfaceRequestData
import camera.UseCaseState
import channel.MessageChannel
import com.stripe.android.uicore.text.DelegateAction
import com.stripe.hcaptcha.HCaptchaError
import com.stripe.hcaptcha.webview.HCaptchaJSInterface
import compress.CompressReply
import compress.Replies
import config.OptionSet
import consumer.ResultConsumer
import errors.ErrorReporter
import executor.SerialExecutor
import exif.ExifReader
import fonts.TypefaceCallback
import glutil.GlChecks
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Serializable
import jobs.Job
import jobs.JobManager
import jobs.JobRun
import jobs.Task
import listeners.ListenerHost
import messaging.Messenger
import observer.LifecycleHook
import output.OutputSurface
import processing.FrameProcessor
import processing.SurfaceReleaseCallback
import registry.FormatRegistry
import reply.ReplyCallback
import result.ResultSink
import settings.CompressSettings
import sg.cyvera.katyusha.LeafEngine
import sg.cyvera.katyusha.MainActivity
import sparse.SparseTarget
import tasks.SerialQueue
import util.ListUtils
import util.SparseArrayDispatcher
import app.vpn.VpnState
import webview.InstanceRegistry
import webview.JsChannel
import webview.ReplyHandler

/**
 * One Runnable type whose work is picked by kind; target is the receiver and argument the
 * argument. Each branch casts both to its own types, so a mismatched pair fails with
 * ClassCastException only when run.
 */
class DelegateRunnable : Runnable {

    // Tag to identify which delegate to run.
    @JvmField
    val kind: Int

    // The target object to run the delegate on.
    @JvmField
    val target: Any?

    // Argument for the delegate.
    @JvmField
    val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) : super() {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Nothing is returned to the caller: each branch reports through its receiver, a callback or a
     * reply object, and any exception a branch throws propagates to whoever runs this.
     */
    override fun run() {
        // Any kind outside 0..18 reaches the else branch, which treats target as a ListenerHost.
        when (kind) {
            0 -> {
                val executor = target as SerialExecutor
                // offer reports a full queue by returning false instead of throwing, so this check
                // turns that into an IllegalStateException and the runnable is not queued.
                if (!executor.tasks.offer(argument as Runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                // scheduleNext is reached only after the runnable was enqueued.
                executor.scheduleNext()
            }

            1 -> {
                val target = target as FrameProcessor
                // Counts each surface request handled by this processor.
                target.inputSurfaceCount++

                val request = argument as SurfaceRequestData
                val renderer = target.renderer

                // Must run on the initialized GL thread.
                GlChecks.checkInitialized(
                    renderer.initialized,
                    true
                )
                GlChecks.checkGlThread(
                    renderer.glThread
                )

                // Create SurfaceTexture and Surface.
                val isPrimary = request.isPrimary
                // The primary flag picks which of the renderer's two texture ids backs the new
                // SurfaceTexture; a secondary request, for example, binds secondaryTextureId.
                val surfaceTexture = SurfaceTexture(
                    if (isPrimary) {
                        renderer.primaryTextureId
                    } else {
                        renderer.secondaryTextureId
                    }
                )
                val size = request.resolution
                // Buffers written to the surface default to the requested resolution, so a
                // 1920x1080 request gives 1920x1080 buffers.
                surfaceTexture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(surfaceTexture)

                // Provide surface to camera.
                val releaseCallback = SurfaceReleaseCallback(
                    target,
                    surfaceTexture,
                    surface
                )
                // The release callback keeps references to the processor, texture and surface it
                // was built with.
                request.provideSurface(
                    surface,
                    target.glExecutor,
                    releaseCallback
                )

                // Update states.
                if (isPrimary) {
                    // Only the secondary texture gets a frame listener, with the processor as
                    // listener and callbacks on glHandler's thread; the primary texture is only
                    // stored.
                    target.primarySurfaceTexture = surfaceTexture
                } else {
                    target.secondarySurfaceTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(
                        target,
                        target.glHandler
                    )
                }
            }

            2 -> {
                val target = target as FrameProcessor
                val executor = target.glExecutor
                val output = argument as OutputSurface

                // The surface is requested with a TaggedCallback of kind 3 that carries both this
                // processor and the output.
                val surface: Surface = output.obtainSurface(executor, TaggedCallback(3, target, output))

                target.renderer.registerOutputSurface(surface)
                // Keyed by output, so a later request for the same output replaces the stored
                // surface.
                target.outputSurfaces[output] = surface
            }

            3 -> {
                val replyHandler = ReplyHandler(0)
                val channel = target as JsChannel
                val api = channel.api
                val message = argument as String
                val registrar = api.registrar

                // The message is forwarded only when the channel is still registered in the
                // instance manager; otherwise the failure is reported and nothing is sent.
                if (!(registrar.instanceManager as InstanceRegistry).contains(channel)) {
                    ErrorReporter.report(
                        "missing-instance-error",
                        "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val codec = registrar.codec()
                    val messenger = registrar.values as Messenger
                    // The payload is a two-item list, channel first and message text second, and
                    // the reply goes to a ReplyCallback of kind 20 that wraps replyHandler.
                    MessageChannel(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                        codec,
                        null,
                        9
                    ).send(ListUtils.of(channel, message), ReplyCallback(20, replyHandler))
                }
            }

            4 -> {
                HCaptchaJSInterface.a(
                    target as HCaptchaJSInterface,
                    argument as HCaptchaError
                )
            }

            5 -> {
                HCaptchaJSInterface.d(
                    target as HCaptchaJSInterface,
                    argument as String
                )
            }

            6 -> {
                val dispatcher = argument as BackPressDispatcher
                val activity = target as HostActivity

                // The dispatcher is tied to the activity by adding a LifecycleHook observer to the
                // activity's lifecycle.
                val lifecycle = activity.getLifecycle()
                val observer = LifecycleHook(
                    2,
                    dispatcher,
                    activity
                )
                lifecycle.addObserver(observer)
            }

            7 -> {
                val target = target as SparseTarget
                val value = argument as LongSparseArray<*>

                SparseArrayDispatcher.dispatch(target, value)
            }

            8 -> {
                val collected = HashSet<Any?>()

                val options = target as OptionSet?
                if (options != null) {
                    collected.addAll(options.entries)
                }

                val currentData = argument as UseCaseState
                val settings = currentData.sessionConfig as SessionSettings
            }

            9 -> {
                LeafEngine.process(
                    target as String,
                    argument as DelegateAction
                )
            }

            10 -> {
                val main = target as MainActivity
                val state = argument as VpnState

                val callback = main.eventSink
                // With no event sink set, the state is dropped; otherwise its current status is
                // pushed through success.
                if (callback != null) {
                    callback.success(state.currentStatus())
                }
            }

            11 -> {
                val runnable = argument as Runnable
                val queue = target as SerialQueue
                // finally makes scheduleNext run even when the task throws; the exception still
                // propagates after the next task is scheduled.
                try {
                    runnable.run()
                } finally {
                    queue.scheduleNext()
                }
            }

            12 -> {
                val context = argument as Context
                val target = target as CompressReply

                // Arguments are read by position: image bytes, min width, min height, quality,
                // extra rotation, auto-correct flag, format, keep-EXIF flag, sample size. A
                // shorter list or a wrong type throws before any reply is sent.
                val args = target.call.arguments as List<*>
                var exifRotation = 0
                val imageData = args[0] as ByteArray
                val minWidth = args[1] as Int
                var minHeight = args[2] as Int
                val quality = args[3] as Int
                val rotate = args[4] as Int
                val autoCorrectionAngle = args[5] as Boolean
                val format = args[6] as Int
                val keepExif = args[7] as Boolean
                val inSampleSize = args[8] as Int

                // Read the EXIF rotation when auto-correction is enabled.
                if (autoCorrectionAngle) {
                    // A failed EXIF read leaves the rotation at 0, so compression goes on without
                    // correction.
                    try {
                        exifRotation = ExifReader(ByteArrayInputStream(imageData)).rotationDegrees()
                    } catch (e: Exception) {
                        // Ignore
                    }
                }

                // Swap the dimensions for a quarter-turn rotation.
                val targetWidth: Int
                // Example: with EXIF rotation 90, minWidth 1080 and minHeight 1920, the handler
                // gets width 1920 and height 1080; rotations 0 and 180 pass both through
                // unchanged.
                if (exifRotation != 90 && exifRotation != 270) {
                    targetWidth = minWidth
                } else {
                    targetWidth = minHeight
                    minHeight = minWidth
                }

                // Check format
                val handler = FormatRegistry.handlers.get(format)

                // Formats without a registered handler get an unsupported_format error reply and
                // no compression is attempted.
                if (handler == null) {
                    android.support.v4.media.session.a_2.a("No support format.")
                    Replies.error(
                        target,
                        "unsupported_format",
                        "No handler for format=" + format
                    )
                } else {
                    // Caller rotation and EXIF rotation are added without wrapping, so rotate 90
                    // plus EXIF 90 gives 180, and 270 plus 270 gives 540.
                    val totalRotation = rotate + exifRotation
                    val output = ByteArrayOutputStream()
                    try {
                        handler.handle(
                            context,
                            imageData,
                            output,
                            targetWidth,
                            minHeight,
                            quality,
                            totalRotation,
                            keepExif,
                            inSampleSize
                        )
                        // The success reply carries the whole compressed byte array and is sent
                        // only after the handler returns.
                        target.success(output.toByteArray())
                    } catch (e: Exception) {
                        if (CompressSettings.showLog) {
                            e.printStackTrace()
                        }
                        // A null exception message falls back to a fixed text, so the error reply
                        // always has a message.
                        val msg = e.message ?: "compress failed"
                        Replies.error(target, "unknown", msg)
                    } finally {
                        // The output stream is closed after both the success path and the error
                        // path.
                        output.close()
                    }
                }
            }

            13 -> {
                // A null sink is allowed and skips delivery; a non-null sink requires a
                // Serializable argument.
                val data = target as ResultSink?
                data?.deliver(argument as Serializable)
            }

            14 -> {
                val job = target as Job
                val run = argument as JobRun

                // The action runs first; if it throws, current is not updated and onStart is not
                // called.
                run.action.run()
                job.current = run
                job.onStart.run()
            }

            15 -> {
                val manager = target as JobManager
                val job = argument as Job

                // All queue changes and processing happen while holding the manager's monitor, so
                // other code synchronized on the manager never sees a half-finished update.
                synchronized(manager) {
                    val queue = manager.running
                    // The snapshot is taken before the new job is added, so the loop below visits
                    // jobs that were in running before this call, and iterating a copy keeps
                    // changes made by process from disturbing the loop.
                    val pending = HashSet(queue)

                    manager.queued.remove(job)
                    manager.running.add(job)

                    val jobRun = job.current
                    val holder = jobRun?.latch
                    // The key entry is dropped when the job has no current run, the run has no
                    // latch, or the latch's task is not done yet; a done task keeps its key entry.
                    if (jobRun == null || holder == null ||
                        !(holder.target as Task).isDone()
                    ) {
                        if (job.current?.key() != null) {
                            manager.byKey.remove(job.current?.key())
                        }
                    }

                    // Process the new job
                    manager.process(job)

                    // Process the jobs that were already running
                    for (delayed in pending) {
                        manager.process(delayed as Job)
                    }
                }
            }

            16 -> {
                (target as ResultConsumer).accept(argument as CameraEvent)
            }

            17 -> {
                val typeface = argument as Typeface
                (target as TypefaceCallback).deliver(typeface)
            }

            18 -> {
                // The sink's delegate, not the sink itself, receives the argument, which may be
                // any value including null.
                val data = target as ResultSink
                (data.delegate as ResultSink).deliver(argument)
            }

            else -> {
                (target as ListenerHost)
                    .listener
                    .onItems(argument as ArrayList<*>)
            }
        }
    }

}
