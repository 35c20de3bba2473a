package app.support

import android.content.Context
import d5.FileUtils
import java.io.File
import org.json.JSONObject

object ConfigUtils {
  /** Copies the asset into the asset folder, replacing an older copy. */
  fun extractAsset(context: Context, name: String) {
    context.assets.open(name).use { input ->
      File(FileUtils.assetDir(context), name).outputStream().use { input.copyTo(it) }
    }
  }

  /** The servers listed in the config's dns section. */
  fun dnsServers(config: String): List<String> {
    val servers = JSONObject(config).optJSONObject("dns")?.optJSONArray("servers") ?: return listOf()
    return (0..<servers.length()).map { servers.getString(it) }
  }
}
