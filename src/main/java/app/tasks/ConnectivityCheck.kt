package app.tasks

import app.vpn.ConfigStore
import app.vpn.ProxyAuthenticator
import app.vpn.VpnConfigBuilder
import java.net.Authenticator
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import sg.cyvera.katyusha.KVPNService

/**
 * Requests each test target through the engine's SOCKS inbound, off the main thread, and stores one
 * latency measurement per target. kind is kept as given.
 */
class ConnectivityCheck(
  private val testTargets: List<String>,
  private val builder: VpnConfigBuilder,
  private val service: KVPNService,
  private val kind: Int
) : Runnable {
  override fun run() {
    Thread { testTargets.forEach(::measure) }.apply { isDaemon = true }.start()
  }

  private fun measure(target: String) {
    Authenticator.setDefault(ProxyAuthenticator())
    val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 11080))
    val started = System.nanoTime()
    val connection = URL(target).openConnection(proxy) as HttpURLConnection
    try {
      connection.connectTimeout = 10000
      connection.readTimeout = 10000
      connection.inputStream.use { it.readBytes() }
    } catch (e: Exception) {
      return
    } finally {
      connection.disconnect()
    }
    val measurement = JSONObject()
      .put("tags", JSONArray(builder.actors))
      .put("url", target)
      .put("latency_ms", (System.nanoTime() - started) / 1000000)
      .put("measured_at", System.currentTimeMillis() / 1000.0)
    lineId()?.let { measurement.put("line_id", it) }
    synchronized(ConfigStore.lock) {
      ConfigStore.save(ConfigStore.load(service).put(measurement), service)
    }
  }

  /** The line_id in the settings of the outbound tagged "proxy", where the config gives one. */
  private fun lineId(): String? {
    val outbounds = builder.config.optJSONArray("outbounds") ?: return null
    return (0..<outbounds.length()).map { outbounds.getJSONObject(it) }
      .find { it.optString("tag") == "proxy" }?.optJSONObject("settings")
      ?.takeIf { it.has("line_id") }?.getString("line_id")
  }
}
