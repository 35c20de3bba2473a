/*
 * Hosts the Flutter UI and connects it to native code over channels named under the package
 * prefix. The vpn, geo, latency and device names are method channels, each served by a
 * ChannelHandler built with a different number, and vpn/status is an event channel. Two asset
 * files are extracted before the geo channel is registered. onActivityResult finishes a pending
 * start: with request code 100 and RESULT_OK it starts the service with pendingArgs and answers
 * pendingResult with true, otherwise with false.
 */
package sg.cyvera.katyusha

import android.content.Intent
import app.support.ConfigUtils
import app.support.ServiceControl
import app.vpn.ChannelHandler
import com.stripe.android.paymentsheet.navigation.DelegateCallback
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import messaging.EventSink
import ui.text.MultiTypeHandler

class MainActivity : FlutterActivity() {
    companion object {
        const val defaultCode = 0
    }

    /**
     * Both are read once in onActivityResult and then cleared, so one activity result answers a
     * pending call at most once.
     */
    var pendingArgs: Map<*, *>? = null
    var pendingResult: MethodChannel.Result? = null
    var channelHandler: ChannelHandler? = null
    var eventSink: EventSink? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // All channel names share this prefix; for example, package sg.cyvera.katyusha gives
        // "sg.cyvera.katyusha.channel/vpn".
        val channel = "${this.packageName}.channel"
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        MethodChannel(messenger, "$channel/vpn").setMethodCallHandler(
            ChannelHandler(
                this,
                0
            )
        )
        EventChannel(
            messenger,
            "$channel/vpn/status"
        ).setStreamHandler(MultiTypeHandler(18, this))
        // The files are extracted before the geo handler is registered.
        ConfigUtils.extractAsset(this, "site.dat")
        ConfigUtils.extractAsset(this, "geo.mmdb")
        MethodChannel(messenger, "$channel/geo").setMethodCallHandler(
            ChannelHandler(
                this,
                1
            )
        )
        MethodChannel(messenger, "$channel/latency").setMethodCallHandler(
            ChannelHandler(
                this,
                2
            )
        )
        MethodChannel(messenger, "$channel/device").setMethodCallHandler(
            ChannelHandler(
                this,
                3
            )
        )
        // The service's static callback holds this activity and is replaced each time the engine
        // is configured, and cleared when this activity is destroyed.
        KVPNService.statusCallback = DelegateCallback(20, this)
    }

    override fun onDestroy() {
        // The callback is cleared only while its receiver is this activity, so one set by a newer
        // activity is kept.
        if (KVPNService.statusCallback?.receiver === this) KVPNService.statusCallback = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                if (resultCode == RESULT_OK) {
                    val args = this.pendingArgs
                    // Each argument must be present with exactly the cast type, or the cast
                    // throws; if pendingArgs is null, the service is not started but true is still
                    // answered.
                    if (args != null) ServiceControl.start(
                        this,
                        args["config"] as String,
                        args["smart"] as Boolean,
                        args["domains"] as List<String>,
                        args["testTargets"] as List<String>,
                        args["expiresAt"] as Double
                    )
                    this.pendingResult?.success(true)
                } else {
                    // A refused or cancelled request answers false without starting anything.
                    this.pendingResult?.success(false)
                }
                // The pending state is cleared on both outcomes.
                this.pendingArgs = null
                this.pendingResult = null
            }
        }
    }
}
