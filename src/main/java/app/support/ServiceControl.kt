package app.support

import android.content.Context
import android.content.Intent
import app.vpn.VpnState
import sg.cyvera.katyusha.KVPNService

object ServiceControl {
  /** Sends KVPNService the START intent with the extras it reads. */
  fun start(
    context: Context,
    config: String,
    smart: Boolean,
    domains: List<*>,
    testTargets: List<*>,
    expiresAt: Double
  ) {
    context.startService(
      Intent(context, KVPNService::class.java)
        .setAction("sg.cyvera.katyusha.VPN_SERVICE.START")
        .putExtra("config", config)
        .putExtra("smart", smart)
        .putStringArrayListExtra("domains", domains.mapTo(ArrayList()) { it as String })
        .putStringArrayListExtra("testTargets", testTargets.mapTo(ArrayList()) { it as String })
        .putExtra("expiresAt", expiresAt)
    )
  }

  /** Records the state and hands it to the activity's callback, if one is set. */
  fun setState(state: VpnState) {
    KVPNService.state = state
    KVPNService.statusCallback?.invoke(state)
  }
}
