package app.vpn

/** The service's states; the name is the value sent to Flutter. */
enum class VpnState {
  stopped,
  started,
  stopping;

  fun currentStatus(): String = name
}
