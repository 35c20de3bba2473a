package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/** The VPN notification's channel and builder, which share one channel id. */
object NotificationSupport {
  const val CHANNEL_ID = "vpn"

  /** Channels need nothing set up before they are created. */
  fun prepare() {}

  fun createChannel(description: String): NotificationChannel =
    NotificationChannel(CHANNEL_ID, description, NotificationManager.IMPORTANCE_LOW)
      .also { it.description = description }

  fun newBuilder(context: Context): Notification.Builder =
    if (Build.VERSION.SDK_INT >= 26) Notification.Builder(context, CHANNEL_ID)
    else Notification.Builder(context)
}
