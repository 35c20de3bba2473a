package app.vpn

import sg.cyvera.katyusha.KVPNService

/** Stops the VPN once expiresAt (Unix seconds) has passed; otherwise runs again 10 minutes later. */
class ExpiryTask(private val expiresAt: Double, private val service: KVPNService) : Runnable {
  override fun run() {
    if (expiresAt <= System.currentTimeMillis() / 1000.0) service.stopVpn()
    else service.handler.postDelayed(this, 600000)
  }
}
