/*
 * Runs the device VPN. onStartCommand takes a start, stop or clear action from an intent. When the
 * system restarts the service with no intent or action, it replays the last start from shared
 * preferences instead. startVpn builds a tunnel for all IPv4 traffic except this app's own, then
 * runs an engine thread on its descriptor. It also schedules an expiry task and a connectivity
 * check, and reports each state through ServiceControl. stopVpn, onRevoke and onDestroy cancel the
 * expiry task and close the tunnel, and the companion's state and statusCallback are shared across
 * the process.
 */
package sg.cyvera.katyusha

import android.app.NotificationManager
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.lifecycle.DelegateRunnable
import app.notification.NotificationSupport
import app.platform.ServiceSupport
import app.support.ConfigUtils
import app.support.ServiceControl
import app.tasks.ConnectivityCheck
import app.vpn.ExpiryTask
import app.vpn.SavedConfig
import app.vpn.VpnConfigBuilder
import app.vpn.VpnState
import com.stripe.android.paymentsheet.navigation.DelegateCallback
import com.stripe.android.uicore.text.DelegateAction

class KVPNService : VpnService() {
    companion object {
        var state: VpnState = VpnState.stopped
        var statusCallback: DelegateCallback? = null

        private const val PREFS_NAME = "sg.cyvera.katyusha.VPN_SERVICE.PREFS"
        private const val KEY_CONFIG = "config"
        private const val KEY_SMART = "smart"
        private const val KEY_SMART_DOMAINS = "domains"
        private const val KEY_TEST_TARGETS = "testTargets"
        private const val KEY_EXPIRES_DATE = "expiresAt"
        private const val ACTION_SERVICE_START = "sg.cyvera.katyusha.VPN_SERVICE.START"
        private const val ACTION_SERVICE_STOP = "sg.cyvera.katyusha.VPN_SERVICE.STOP"
        private const val ACTION_SERVICE_CLEAR = "sg.cyvera.katyusha.VPN_SERVICE.CLEAR"
        private const val INTENT_CONFIG = "config"
        private const val INTENT_SMART = "smart"
        private const val INTENT_SMART_DOMAINS = "domains"
        private const val INTENT_TEST_TARGETS = "testTargets"
        private const val INTENT_EXPIRES = "expiresAt"
    }

    /**
     * The tunnel is owned by this service and closed before it is replaced or dropped, so only one
     * descriptor is open at a time.
     */
    private var tunnel: ParcelFileDescriptor? = null
    /**
     * Posted on handler; it must be removed before a new one is set, or the old task would still
     * run later.
     */
    private var expiryTimer: ExpiryTask? = null
    private var engine: Thread? = null
    val handler = Handler(Looper.getMainLooper())

    // Shows the ongoing VPN notification and moves the service to the foreground
    fun startForegroundNotification() {
        val description = getString(R.string.vpn_notification_channel_desc)
        // Notification channels exist only from API 26, and there a notification needs its channel
        // created first.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationSupport.prepare()
            val channel = NotificationSupport.createChannel(description)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val notification = NotificationSupport.newBuilder(this)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(description)
            .setSmallIcon(R.mipmap.ic_launcher).build()
        // From API 34 the foreground start goes through ServiceSupport; below that the platform
        // call is used with a fixed notification id.
        if (Build.VERSION.SDK_INT >= 34) ServiceSupport.startForeground(
            this,
            notification
        ) else startForeground(11098, notification)
    }

    fun startVpn(
        config: String,
        smart: Boolean,
        domains: List<String>,
        testTargets: List<String>,
        expiresAt: Double?
    ) {
        // expiresAt is a Unix time in seconds
        if (expiresAt != null && expiresAt <= System.currentTimeMillis() / 1000.0) {
            // An already passed expiry never builds a tunnel: expiresAt 1000.0 against a current
            // time of 1000.5 seconds stops at once.
            ServiceControl.setState(VpnState.stopped)
            stopSelf()
            return
        }
        try {
            val vpnBuilder = ServiceSupport.prepareBuilder(Builder()).setSession("OnlyPeace VPN")
                .addAddress("10.255.0.1", 30)
                .addRoute("0.0.0.0", 0).addDisallowedApplication(packageName)
                .also { for (address in ConfigUtils.dnsServers(config)) it.addDnsServer(address) }
            // A tunnel already up is taken down first: its engine is stopped and waited for, so its
            // end callback cannot report stopped after this start, and its descriptor is closed.
            engine?.let { while (it.isAlive) { LeafEngine.stop(); it.join(20) } }
            tunnel?.close()
            // establish returns null when the app has not been prepared for VPN use; then tunnel!!
            // throws and the outer catch marks the VPN stopped.
            tunnel = vpnBuilder.establish()
            val builder = VpnConfigBuilder(
                tunnel!!.fd,
                config,
                smart,
                domains,
                applicationContext
            )
            // A daemon thread does not keep the process alive on its own.
            engine = Thread(DelegateRunnable(9, builder.toString(), DelegateAction(24)))
                .apply { isDaemon = true; start() }
            ServiceControl.setState(VpnState.started)
            // Any earlier expiry task is removed first, and the new one first runs after 600000
            // ms, that is ten minutes.
            if (expiresAt != null) {
                val e = this.expiryTimer
                if (e != null) this.handler.removeCallbacks(e)
                expiryTimer = ExpiryTask(expiresAt, this)
                handler.postDelayed(expiryTimer!!, 600000)
            }
            try {
                // The connectivity check runs three seconds after start, on the main looper; this
                // inner catch covers only the posting.
                Handler(Looper.getMainLooper()).postDelayed(
                    ConnectivityCheck(testTargets, builder, this, 16),
                    3000
                )
            } catch (e: Exception) {
                ServiceControl.setState(VpnState.stopped)
                stopSelf()
            }
        } catch (e: Exception) {
            // Any failure while building, establishing or starting leaves the state stopped and
            // ends the service.
            ServiceControl.setState(VpnState.stopped)
            stopSelf()
        }
    }

    fun stopVpn() {
        val e = expiryTimer
        if (e != null) handler.removeCallbacks(e)
        expiryTimer = null
        // The state is stopping here; onDestroy later sets stopped once the service goes away.
        ServiceControl.setState(VpnState.stopping)
        LeafEngine.stop()
        tunnel?.close()
        tunnel = null
        stopSelf()
    }

    /**
     * Unlike stopVpn, this path does not call LeafEngine.stop; it only cancels the expiry task,
     * closes the tunnel and reports stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        val e = expiryTimer
        if (e != null) handler.removeCallbacks(e)
        expiryTimer = null
        tunnel?.close()
        tunnel = null
        ServiceControl.setState(VpnState.stopped)
    }

    /**
     * Called when the system takes the VPN away, for example when another VPN starts, and runs the
     * full stop.
     */
    override fun onRevoke() {
        stopVpn()
        super.onRevoke()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        // A null intent is what a sticky service gets when the system recreates it after killing
        // it.
        if (intent == null || action == null) {
            val preferences =
                applicationContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
            val savedConfig = preferences.getString(KEY_CONFIG, null)?.let { config ->
                SavedConfig(
                    config = config,
                    smart = preferences.getBoolean(KEY_SMART, false),
                    domains = preferences.getStringSet(
                        KEY_SMART_DOMAINS,
                        setOf<String>()
                    )?.toList() ?: listOf(),
                    testTargets = preferences.getStringSet(
                        KEY_TEST_TARGETS,
                        setOf<String>()
                    )?.toList() ?: listOf(),
                    expiresAt = preferences.getString(KEY_EXPIRES_DATE, null)?.toDouble()
                )
            }
            // With no saved config the service has nothing to restore and stops.
            if (savedConfig != null) {
                startVpn(
                    savedConfig.config,
                    savedConfig.smart,
                    savedConfig.domains,
                    savedConfig.testTargets,
                    savedConfig.expiresAt
                )
                startForegroundNotification()
            } else {
                stopSelf()
            }
            // START_STICKY asks the system to recreate the service after a kill, which brings it
            // back through the null intent branch.
            return START_STICKY
        }
        when (action) {
            ACTION_SERVICE_START -> {
                val config = intent.getStringExtra(INTENT_CONFIG)
                val smart = intent.getBooleanExtra(INTENT_SMART, false)
                val domains = intent.getStringArrayListExtra(INTENT_SMART_DOMAINS)
                    ?: ArrayList<String>()
                val testTargets = intent.getStringArrayListExtra(INTENT_TEST_TARGETS)
                    ?: ArrayList<String>()
                // A start is ignored unless both a config and an expiresAt extra are present, so
                // the 0.0 default below is never used.
                if (config != null && intent.hasExtra(INTENT_EXPIRES)) {
                    val expiresAt = intent.getDoubleExtra(INTENT_EXPIRES, 0.0)
                    // Saved before starting. The lists go in as sets, so order and duplicates are
                    // lost: ["a","b","a"] comes back as two entries in unspecified order.
                    applicationContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
                        .putString(KEY_CONFIG, config).putBoolean(KEY_SMART, smart)
                        .putStringSet(KEY_SMART_DOMAINS, domains.toMutableSet())
                        .putStringSet(KEY_TEST_TARGETS, testTargets.toMutableSet())
                        .putString(KEY_EXPIRES_DATE, expiresAt.toString()).apply()
                    startVpn(config, smart, domains, testTargets, expiresAt)
                    startForegroundNotification()
                }
            }

            ACTION_SERVICE_STOP -> {
                stopVpn()
            }

            // Clearing the preferences means a later restart without an intent finds no config and
            // stops.
            ACTION_SERVICE_CLEAR -> {
                stopVpn()
                applicationContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
                    .clear().apply()
            }
        }
        return START_STICKY
    }
}
