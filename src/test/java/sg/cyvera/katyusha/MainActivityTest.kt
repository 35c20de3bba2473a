/*
 * Each test builds MainActivity, then plays Android's part by hand: deliver() passes started
 * intents to one KVPNService, idle() runs the main looper, and polling helpers wait on the real
 * threads behind KVPNService.state and LeafEngine. Static state on KVPNService, the tunnel builder
 * shadow and LeafEngine outlives a test, so setUp resets it and tearDown waits until no engine is
 * processing.
 */
package sg.cyvera.katyusha

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.ParcelFileDescriptor
import app.vpn.ConfigStore
import app.vpn.VpnState
import com.sun.net.httpserver.HttpServer
import device.vpn.ShadowVpnServiceBuilder
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** Drives the app's jobs through MainActivity's channels, the way the Dart side uses them. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    private lateinit var messenger: BinaryMessenger
    /**
     * The one service instance deliver() creates and reuses; tests set it to null to force a fresh
     * one.
     */
    private var service: KVPNService? = null
    /**
     * Connect arguments' config: one socks outbound tagged proxy with actor a1 and line L1, base,
     * smart and global rule lists, and fake DNS in exclude mode over lan.
     */
    private val config = JSONObject()
        .put("dns", JSONObject().put("servers", JSONArray(listOf("9.9.9.9"))))
        .put("outbounds", JSONArray().put(JSONObject().put("tag", "proxy").put("protocol", "socks")
            .put("settings", JSONObject().put("actors", JSONArray(listOf("a1"))).put("line_id", "L1"))))
        .put("rules_base", JSONArray().put("base")).put("rules_smart", JSONArray().put("smart"))
        .put("rules_global", JSONArray().put("global"))
        .put("fake_dns_mode", "exclude").put("fake_dns_filters", JSONArray().put("lan"))
        .toString()

    @Before
    fun setUp() {
        // state is shared by every test, so each starts from stopped.
        KVPNService.state = VpnState.stopped
        // Cleared so a test sees only a tunnel it built itself.
        ShadowVpnServiceBuilder.lastEstablished = null
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        messenger = activity.flutterEngine!!.dartExecutor.binaryMessenger
    }

    /** Ends only once every engine this test started has ended and run its end callback. */
    @After
    fun tearDown() {
        val end = System.currentTimeMillis() + 5000
        while (LeafEngine.processing.get() > 0 && System.currentTimeMillis() < end) {
            // Keeps asking to stop every 20 ms, for at most 5 s, until processing drops to 0.
            LeafEngine.stop()
            Thread.sleep(20)
        }
        // Runs whatever is still queued on the main looper before the final check.
        idle()
        assertEquals(0, LeafEngine.processing.get())
    }

    private fun call(channel: String, method: String, arguments: Any? = null): MethodChannel.Result =
        messenger.invokeMethod("sg.cyvera.katyusha.channel/$channel", method, arguments)

    /**
     * expiresAt is seconds since the epoch as a Double; the default is one hour ahead.
     */
    private fun connectArgs(expiresAt: Any? = System.currentTimeMillis() / 1000.0 + 3600, targets: List<String> = listOf()) =
        mapOf("config" to config, "smart" to true, "domains" to listOf("example.org"),
            "testTargets" to targets, "expiresAt" to expiresAt)

    /** Hands each intent started for KVPNService to the service, creating it once, as Android does. */
    private fun deliver(): KVPNService {
        val app = shadowOf(activity.application)
        while (true) {
            val intent = app.nextStartedService ?: break
            // Created on the first intent only and reused after, as Android keeps one running
            // service.
            val running = service ?: Robolectric.buildService(KVPNService::class.java).create().get().also { service = it }
            running.onStartCommand(intent, 0, 1)
        }
        idle()
        // Needs at least one intent to have been delivered, now or earlier.
        return service!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun connected(expiresAt: Any? = System.currentTimeMillis() / 1000.0 + 3600, targets: List<String> = listOf()): KVPNService {
        // Consent already given, so connect answers true at once without a consent screen.
        ShadowVpnService.setPrepareResult(null)
        assertEquals(true, call("vpn", "connect", connectArgs(expiresAt, targets)).value)
        // Waits for the engine only when the service reached started; an expired session never
        // does.
        return deliver().also { if (KVPNService.state == VpnState.started) awaitEngine() }
    }

    private fun awaitState(state: VpnState) {
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 s, then runs the looper and fails if the state never came.
        while (KVPNService.state != state && System.currentTimeMillis() < end) Thread.sleep(20)
        idle()
        assertEquals(state, KVPNService.state)
    }

    @Test
    fun startRegistersChannelsExtractsAssetsAndSetsTheCallback() {
        val prefix = "sg.cyvera.katyusha.channel/"
        // Four method channels and one event stream, each under the same prefix.
        assertEquals(setOf("vpn", "geo", "latency", "device").map { prefix + it }.toSet(), messenger.methodHandlers.keys)
        assertEquals(setOf(prefix + "vpn/status"), messenger.streamHandlers.keys)
        val assets = File(activity.filesDir, "assets").list()!!.toSet()
        assertTrue(assets.containsAll(listOf("site.dat", "geo.mmdb")))
        assertTrue(KVPNService.statusCallback != null)
    }

    @Test
    fun connectAsksForConsentAndAnswersWithTheUsersChoice() {
        val result = call("vpn", "connect", connectArgs())
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(100, request.requestCode)
        // The reply waits for the consent result.
        assertFalse(result.answered)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(true, result.value)
        val start = shadowOf(activity.application).nextStartedService
        assertEquals("sg.cyvera.katyusha.VPN_SERVICE.START", start.action)
        assertEquals(listOf("example.org"), start.getStringArrayListExtra("domains"))
        // Saved arguments are dropped once the consent result has been handled.
        assertNull(activity.pendingArgs)

        val refused = call("vpn", "connect", connectArgs())
        val second = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(second.intent, Activity.RESULT_CANCELED, null)
        assertEquals(false, refused.value)
        // A refusal answers false and starts no service.
        assertNull(shadowOf(activity.application).nextStartedService)
        assertNull(activity.pendingArgs)
        assertNull(activity.pendingResult)
    }

    @Test
    fun connectWithWrongArgumentsAnswersNotImplemented() {
        // Without smart, or with expiresAt as an Int instead of a Double, connect answers
        // notImplemented and asks no consent.
        assertTrue(call("vpn", "connect", connectArgs() - "smart").notImplemented)
        assertTrue(call("vpn", "connect", connectArgs(expiresAt = 1900000000)).notImplemented)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun connectBuildsTheTunnelRunsTheEngineAndReportsStarted() {
        val events = messenger.listen("sg.cyvera.katyusha.channel/vpn/status")
        val running = connected()
        val tunnel = ShadowVpnServiceBuilder.lastEstablished!!
        assertEquals(listOf("9.9.9.9"), tunnel.dnsServers)
        // All IPv4 traffic goes through the tunnel, and the app itself is left outside it.
        assertEquals(listOf("0.0.0.0/0"), tunnel.routes)
        assertEquals(listOf("sg.cyvera.katyusha"), tunnel.disallowedApplications)
        val engine = JSONObject(LeafEngine.config!!)
        val rules = engine.getJSONObject("router").getJSONArray("rules")
        // The requested domains make up the first router rule; with smart true, the smart list
        // follows base.
        assertEquals(JSONArray(listOf("example.org")).toString(), rules.getJSONObject(0).getJSONArray("domainSuffix").toString())
        assertEquals(listOf("base", "smart"), listOf(rules.getString(1), rules.getString(2)))
        val outbounds = engine.getJSONArray("outbounds")
        // direct and drop follow the configured proxy outbound.
        assertEquals(listOf("proxy", "direct", "drop"), (0..2).map { outbounds.getJSONObject(it).getString("tag") })
        val tun = engine.getJSONArray("inbounds").getJSONObject(0).getJSONObject("settings")
        // The tunnel's file descriptor is handed to the engine's tun inbound.
        assertTrue(tun.has("fd"))
        assertEquals("lan", tun.getJSONArray("fakeDnsExclude").getString(0))
        // Listening first sends the current state, then each change.
        assertEquals(listOf("stopped", "started"), events.events)
        val notification = shadowOf(running).lastForegroundNotification
        val manager = activity.getSystemService(NotificationManager::class.java)
        // The foreground notification's channel is registered.
        assertTrue(manager.getNotificationChannel(notification.channelId) != null)
    }

    private fun awaitEngine() {
        val end = System.currentTimeMillis() + 5000
        // Polls LeafEngine.running every 20 ms for up to 5 s, without failing if it never starts.
        while (!LeafEngine.running && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun disconnectStopsTheEngineAndTheTunnel() {
        connected()
        val events = messenger.listen("sg.cyvera.katyusha.channel/vpn/status")
        assertEquals(true, call("vpn", "disconnect").value)
        deliver()
        awaitState(VpnState.stopped)
        // distinct() because a state may be sent more than once.
        assertEquals(listOf("started", "stopping", "stopped"), events.events.distinct())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun aSecondConnectReplacesTheTunnelAndItsEngine() {
        val running = connected()
        // tunnel is private, so it is read by reflection.
        val tunnel = KVPNService::class.java.getDeclaredField("tunnel").apply { isAccessible = true }
        val first = tunnel.get(running) as ParcelFileDescriptor
        val events = messenger.listen("sg.cyvera.katyusha.channel/vpn/status")
        connected()
        // The second connect closed the first tunnel's descriptor.
        assertFalse(first.fileDescriptor.valid())
        awaitState(VpnState.started)
        assertEquals("started", events.events.last())
        assertTrue(LeafEngine.running)
        // Only one engine is left running after the swap.
        assertEquals(1, LeafEngine.processing.get())
    }

    @Test
    fun clearConfigStopsAndForgetsTheSettings() {
        connected()
        call("vpn", "clearConfig")
        val running = deliver()
        awaitState(VpnState.stopped)
        ShadowVpnServiceBuilder.lastEstablished = null
        // A restart with a null intent after clearConfig builds no tunnel, and the service stops
        // itself.
        running.onStartCommand(null, 0, 2)
        assertNull(ShadowVpnServiceBuilder.lastEstablished)
        assertTrue(shadowOf(running).isStoppedBySelf)
    }

    @Test
    fun statusAnswersAndStreamsTheStateUntilCancel() {
        assertEquals("stopped", call("vpn", "status").value)
        val events = messenger.listen("sg.cyvera.katyusha.channel/vpn/status")
        connected()
        assertEquals("started", call("vpn", "status").value)
        messenger.cancel("sg.cyvera.katyusha.channel/vpn/status")
        // The stop comes after cancel, so it reaches no listener and events end at started.
        service!!.stopVpn()
        awaitState(VpnState.stopped)
        assertEquals(listOf("stopped", "started"), events.events)
    }

    @Test
    fun geoAndDeviceAnswerTheFolderAndTheZone() {
        assertEquals(File(activity.filesDir, "assets").path, call("geo", "folderPath").value)
        assertEquals(TimeZone.getDefault().id, call("device", "timeZone").value)
    }

    @Test
    fun latencyLoadsWithFallbacksAndClearsListedMeasurements() {
        ConfigStore.save(JSONArray()
            .put(JSONObject().put("tags", JSONArray(listOf("t"))).put("line_id", "L").put("url", "u").put("latency_ms", 5).put("measured_at", 1.5))
            .put(JSONObject())
            .put(JSONObject().put("measured_at", 3.0)), activity)
        val loaded = call("latency", "load").value as List<*>
        assertEquals(mapOf("tags" to listOf("t"), "line_id" to "L", "url" to "u", "latency_ms" to 5, "measured_at" to 1.5), loaded[0])
        val empty = loaded[1] as Map<*, *>
        // An empty entry reads as null tags and line, empty url, 0 latency and NaN time.
        assertEquals(listOf(null, null, "", 0), listOf(empty["tags"], empty["line_id"], empty["url"], empty["latency_ms"]))
        assertTrue((empty["measured_at"] as Double).isNaN())
        assertEquals(true, call("latency", "clear", mapOf("measuredAt" to listOf(1.5))).value)
        // List equality compares Doubles with equals, under which NaN matches NaN; clearing 1.5
        // removed only that entry.
        assertEquals(listOf(Double.NaN, 3.0), (call("latency", "load").value as List<*>).map { (it as Map<*, *>)["measured_at"] })
        // A clear without measuredAt answers notImplemented.
        assertTrue(call("latency", "clear", mapOf("other" to 1)).notImplemented)
    }

    @Test
    fun stickyRestartRestoresTheSavedSettings() {
        val first = connected()
        first.stopVpn()
        awaitState(VpnState.stopped)
        ShadowVpnServiceBuilder.lastEstablished = null
        val restarted = Robolectric.buildService(KVPNService::class.java).create().get().also { service = it }
        // A new service started with a null intent, as after a sticky restart, rebuilds the tunnel
        // from the saved settings.
        restarted.onStartCommand(null, 0, 1)
        awaitEngine()
        assertTrue(ShadowVpnServiceBuilder.lastEstablished != null)
        assertEquals(VpnState.started, KVPNService.state)
    }

    @Test
    fun expiredSessionsNeverStartAndRunningOnesStopTenMinutesOn() {
        val expired = connected(expiresAt = System.currentTimeMillis() / 1000.0 - 1)
        // An expired session builds no tunnel and the service stops itself.
        assertNull(ShadowVpnServiceBuilder.lastEstablished)
        assertTrue(shadowOf(expired).isStoppedBySelf)
        assertEquals(VpnState.stopped, KVPNService.state)
        // Dropped so deliver() creates a fresh service for the next connect.
        service = null

        connected(expiresAt = System.currentTimeMillis() / 1000.0 + 1)
        // The 1 s expiry passes in real time, yet the service keeps running through 9 minutes of
        // looper time and stops within the tenth.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9))
        assertEquals(VpnState.started, KVPNService.state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        awaitState(VpnState.stopped)
    }

    @Test
    fun connectivityCheckStoresOneMeasurementPerTarget() {
        // Port 0 lets the system pick a free port; the server answers 200 with a 2-byte body.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("ok".toByteArray()) }
        }
        server.start()
        try {
            connected(targets = listOf("http://127.0.0.1:${server.address.port}/"))
            // Moves the looper clock on so work delayed by up to 3 s on the main looper runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val end = System.currentTimeMillis() + 10000
            var loaded = listOf<Any?>()
            // Polls every 50 ms for up to 10 s until a measurement has been stored.
            while (loaded.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                loaded = call("latency", "load").value as List<*>
            }
            // One target gives exactly one measurement, labelled with the outbound's actors and
            // line from config.
            val measurement = loaded.single() as Map<*, *>
            assertEquals(listOf("a1"), measurement["tags"])
            assertEquals("L1", measurement["line_id"])
            assertEquals("http://127.0.0.1:${server.address.port}/", measurement["url"])
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun revokeStopsTheVpn() {
        // A revoked VPN stops and the service stops itself.
        connected().onRevoke()
        awaitState(VpnState.stopped)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
