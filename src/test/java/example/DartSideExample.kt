/*
 * Replays a calls file line by line: listen, cancel, consent, wait and restart act on the stream,
 * the consent screen, the clock or the service, and any other first word names a channel whose
 * method is invoked with JSON arguments. After each line android() feeds started intents to a
 * KVPNService made on demand and prints the events not yet shown.
 */
package example

import android.app.Activity
import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.time.Duration
import messaging.EventSink
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService
import sg.cyvera.katyusha.KVPNService
import sg.cyvera.katyusha.MainActivity

/**
 * Not a test: starts MainActivity under Robolectric and plays the Dart side from the calls file named by
 * -Dcalls (see the README), printing each reply and every event of the vpn/status stream.
 */
@RunWith(RobolectricTestRunner::class)
class DartSideExample {
    private lateinit var activity: MainActivity
    private lateinit var messenger: BinaryMessenger
    /**
     * Null until a started intent or a restart needs it, and again after the service stops itself.
     */
    private var service: ServiceController<KVPNService>? = null
    private var events: EventSink? = null
    /**
     * How many of the sink's events are already printed; a new listen starts over at 0.
     */
    private var printed = 0
    /**
     * A reply still open after its call, kept so consent can print it once answered.
     */
    private var pending: MethodChannel.Result? = null
    private val prefix = "sg.cyvera.katyusha.channel/"

    @Test
    fun run() {
        // Without -Dcalls, or with it empty, the run ends at once and passes.
        val calls = System.getProperty("calls")?.takeIf { it.isNotEmpty() } ?: return
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        messenger = activity.flutterEngine!!.dartExecutor.binaryMessenger
        println("channels: " + (messenger.methodHandlers.keys + messenger.streamHandlers.keys).joinToString())
        println("assets: " + File(activity.filesDir, "assets").list()!!.sorted().joinToString())
        for (line in File(calls).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            // A line without a space has an empty rest.
            val (word, rest) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (word) {
                "listen" -> events = messenger.listen(prefix + rest).also { printed = 0 }
                "cancel" -> messenger.cancel(prefix + rest)
                "consent" -> consent(rest == "ok")
                "wait" -> pass((rest.toDouble() * 1000).toLong())
                "restart" -> (service ?: create()).get().onStartCommand(null, 0, 1)
                else -> {
                    // For "vpn connect {...}" the channel is prefix + vpn, the method connect, and
                    // the JSON after it the arguments; with no JSON the arguments are null.
                    val (method, json) = rest.split(" ", limit = 2).let { it[0] to it.getOrNull(1) }
                    val result = messenger.invokeMethod(prefix + word, method, json?.let { plain(JSONTokener(it).nextValue()) })
                    if (!result.answered) pending = result
                    println(when {
                        !result.answered -> "reply: (pending)"
                        result.notImplemented -> "reply: notImplemented"
                        result.errorCode != null -> "reply: error ${result.errorCode} ${result.value}"
                        else -> "reply: ${result.value}"
                    })
                }
            }
            android()
        }
    }

    private fun consent(ok: Boolean) {
        val request = shadowOf(activity).nextStartedActivityForResult ?: return println("no consent screen is open")
        // Makes later VpnService.prepare calls report consent as already given.
        if (ok) ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(request.intent, if (ok) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        pending?.takeIf { it.answered }?.let { println("reply: ${it.value}"); pending = null }
    }

    private fun create() = Robolectric.buildService(KVPNService::class.java).create().also { service = it }

    /** What Android does between calls: runs the main looper and hands started intents to the service. */
    private fun android() {
        val app = shadowOf(activity.application)
        while (true) {
            val intent = app.nextStartedService ?: break
            (service ?: create()).get().onStartCommand(intent, 0, 1)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // A self-stopped service is destroyed and forgotten, so the next intent creates a fresh
        // one; the second idle runs anything queued meanwhile.
        service?.let { if (shadowOf(it.get()).isStoppedBySelf) { it.destroy(); service = null } }
        shadowOf(Looper.getMainLooper()).idle()
        events?.events?.let { list -> while (printed < list.size) println("event: ${list[printed++]}") }
    }

    /** Time passes on the main looper's clock and for the threads, in steps of 100 ms. */
    private fun pass(millis: Long) {
        var left = millis
        while (left > 0) {
            // 250 ms goes as 100, 100 and 50.
            val step = minOf(100, left)
            // The sleep gives background threads real time; idleFor moves the looper's clock by
            // the same amount.
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            android()
            left -= step
        }
    }

    /** JSON as Flutter's codec hands it: maps, lists, and Double or Integer numbers. */
    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
        is JSONArray -> (0..<value.length()).map { plain(value.get(it)) }
        // JSON null becomes Kotlin null, as the codec would hand it.
        JSONObject.NULL -> null
        else -> value
    }
}
