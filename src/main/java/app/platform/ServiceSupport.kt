/*
 * Starts a service in the foreground with the special-use type, and passes a VPN builder through
 * unchanged.
 */
package app.platform

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.net.VpnService

object ServiceSupport {
  /** API 34 needs the foreground-service type that the manifest declares. */
  fun startForeground(service: Service, notification: Notification) {
    // This three-argument startForeground overload exists only from API 29.
    service.startForeground(11098, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
  }

  fun prepareBuilder(builder: VpnService.Builder): VpnService.Builder = builder
}
