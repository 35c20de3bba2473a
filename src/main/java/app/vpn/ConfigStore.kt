package app.vpn

import android.content.Context
import java.io.File
import org.json.JSONArray

/** The stored latency measurements: a JSON array in the app's private files. */
object ConfigStore {
  val lock = Any()

  private fun file(context: Context) = File(context.filesDir, "latency.json")

  fun load(context: Context): JSONArray =
    file(context).let { if (it.exists()) JSONArray(it.readText()) else JSONArray() }

  fun save(array: JSONArray, context: Context) {
    file(context).writeText(array.toString())
  }
}
