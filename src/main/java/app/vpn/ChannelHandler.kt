/*
 * Answers Flutter method-channel calls, with the type given at construction choosing the set of
 * methods served. Type 0 handles VPN connect, disconnect, config clearing and status. Type 1
 * returns the asset folder path, type 2 reads and prunes stored records, and any other type
 * returns the default time zone id. Unknown methods and missing or mistyped arguments answer
 * notImplemented.
 */
package app.vpn

import android.content.Intent
import android.net.VpnService
import d5.FileUtils
import app.support.ServiceControl
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.TimeZone
import org.json.JSONArray
import sg.cyvera.katyusha.KVPNService
import sg.cyvera.katyusha.MainActivity

class ChannelHandler(private val activity: MainActivity, private val type: Int) :
  MethodChannel.MethodCallHandler {
  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (type) {
      0 ->
        when (call.method) {
          "connect" -> {
            // Each required argument is type-checked, and the first missing or mistyped one ends
            // the call with notImplemented; expiresAt must arrive as a Double.
            val args = call.arguments as? Map<*, *> ?: return result.notImplemented()

            val config = args["config"] as? String ?: return result.notImplemented()
            val smart = args["smart"] as? Boolean ?: return result.notImplemented()
            val domains = args["domains"] as? List<*> ?: return result.notImplemented()
            val testTargets = args["testTargets"] as? List<*> ?: return result.notImplemented()
            val expiresAt = args["expiresAt"] as? Double ?: return result.notImplemented()

            // A non-null intent from VpnService.prepare means user consent is still needed, so the
            // raw argument map and the result are parked on the activity to finish after the
            // activity result. Otherwise the service starts right away.
            VpnService.prepare(activity)?.let {
              activity.pendingArgs = args
              activity.pendingResult = result

              return activity.startActivityForResult(it, 100)
            } ?: KVPNService.state.let {
              ServiceControl.start(activity, config, smart, domains, testTargets, expiresAt)

              result.success(true)
            }
          }

          "disconnect" -> {
            // Stop and clear are sent to the service as intents with their own actions, and
            // success is reported once the intent is sent.
            activity.startService(
              Intent(activity, KVPNService::class.java).apply {
                action = "sg.cyvera.katyusha.VPN_SERVICE.STOP"
              },
            )

            result.success(true)
          }

          "clearConfig" -> {
            activity.startService(
              Intent(activity, KVPNService::class.java).apply {
                action = "sg.cyvera.katyusha.VPN_SERVICE.CLEAR"
              },
            )

            result.success(true)
          }

          "status" -> {
            result.success(KVPNService.state.currentStatus())
          }
          else -> result.notImplemented()
        }
      1 ->
        when (call.method) {
          "folderPath" -> {
            result.success(FileUtils.assetDir(activity).path)
          }
          else -> result.notImplemented()
        }
      2 ->
        when (call.method) {
          "load" ->
            result.success(
              synchronized(ConfigStore.lock) {
                // Turns each stored object into a map. A missing line_id or tags becomes null, a
                // missing url an empty string, latency 0, and measured_at NaN.
                ConfigStore.load(activity).let { array ->
                  (0..<array.length())
                    .map { index ->
                      array.getJSONObject(index).let { obj ->
                        mapOf(
                          "tags" to
                            obj.optJSONArray("tags")?.let { array ->
                              (0..<array.length()).map { index -> array.getString(index) }
                            },
                          "line_id" to
                            if (obj.has("line_id")) obj.getString("line_id") else null,
                          "url" to obj.optString("url"),
                          "latency_ms" to obj.optInt("latency_ms"),
                          "measured_at" to obj.optDouble("measured_at"),
                        )
                      }
                    }
                }
              }
            )
          "clear" -> {
            // Expects a list of measured_at values; stored records whose value is in that list are
            // dropped.
            val measuredAt =
              (call.arguments as? Map<*, *>)?.get("measuredAt") as? List<*>
                ?: return result.notImplemented()

            // Loading, filtering and saving run under the same lock as the load branch, so these
            // steps do not interleave with it.
            synchronized(ConfigStore.lock) {
              val set = measuredAt.toSet()

              // This local result shadows the method's result parameter inside the block; the
              // success call after the block uses the parameter again.
              val result =
                JSONArray().apply {
                  val array = ConfigStore.load(activity)

                  (0..<array.length()).forEach { index ->
                    val obj = array.getJSONObject(index)

                    // Matching uses boxed equality against a Double, so only entries that arrive
                    // as Double values can match.
                    if (!set.contains(obj.optDouble("measured_at"))) put(obj)
                  }
                }

              ConfigStore.save(result, activity)
            }

            result.success(true)
          }
          else -> result.notImplemented()
        }
      else ->
        when (call.method) {
          "timeZone" -> result.success(TimeZone.getDefault().id)
          else -> result.notImplemented()
        }
    }
  }
}
