package d5

import android.content.Context
import java.io.File
import org.json.JSONObject

object FileUtils {
  /** The folder under the app's files that holds the engine's assets; made when missing. */
  fun assetDir(context: Context): File = File(context.filesDir, "assets").apply { mkdirs() }

  /** Throws unless the raw config is a JSON object. */
  fun validate(configRaw: String) {
    JSONObject(configRaw)
  }
}
