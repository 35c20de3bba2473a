/*
 * Builds the final JSON config from a raw JSON config during construction. It starts from a fixed
 * template with tun and local socks inbounds, then merges in the raw config's env, dns and
 * outbounds. It then sets router rules, appends direct and drop outbounds, and writes the tun file
 * descriptor and fake DNS filters into the tun inbound. toString serializes the result.
 */
package app.vpn

import android.content.Context
import d5.FileUtils
import org.json.JSONArray
import org.json.JSONObject

class VpnConfigBuilder(
  fd: Int,
  configRaw: String,
  smart: Boolean,
  domains: List<*>,
  context: Context
) {

  companion object {
    /**
     * Created lazily once per process and shared by every builder and ProxyAuthenticator, so the
     * template and the authenticator always agree.
     */
    val username: String by lazy { (1..10).randomTextAlphaNumeric() }
    val password: String by lazy { (1..10).randomTextAlphaNumeric() }

    /**
     * Mutates to in place. Nested objects merge recursively, arrays get from's items appended, and
     * anything else is overwritten. Example: from {"a":[3]} into {"a":[1,2]} gives [1,2,3].
     */
    fun mergeJson(from: JSONObject, to: JSONObject) {
      from.keys().forEach { key ->
        val fromValue = from.get(key)
        if (to.has(key)) {
          val toValue = to.get(key)

          when {
            fromValue is JSONObject && toValue is JSONObject ->
              mergeJson(fromValue, toValue)
            fromValue is JSONArray && toValue is JSONArray ->
              for (i in 0..<fromValue.length()) toValue.put(fromValue[i])
            else -> to.put(key, fromValue)
          }
        } else {
          to.put(key, fromValue)
        }

      }
    }
  }

  val template: String =
    """
        {
            "log": { "level": "warn" },
            "env": {},
            "dns": {},
            "inbounds": [
                { "tag": "tun", "protocol": "tun", "settings": {} },
                { "tag": "socks", "protocol": "socks", "address": "127.0.0.1", "port": 11080,
                  "settings": { "username": "${username}", "password": "${password}" } }
            ],
            "outbounds": [],
            "router": {}
        }
    """.trimIndent()

  val baseOutbounds: String =
    """
        {
            "outbounds": [
                { "protocol": "direct", "tag": "direct" },
                { "protocol": "drop", "tag": "drop" }
            ]
        }
    """.trimIndent()

  /**
   * Invalid JSON throws while parsing, before FileUtils.validate is reached.
   */
  private val origin = JSONObject(configRaw).also { FileUtils.validate(configRaw) }

  /**
   * Collects the actors strings from the settings of the first outbound tagged "proxy"; if any
   * step is missing, the list is empty.
   */
  val actors =
    (origin.optJSONArray("outbounds")
      ?.let { array -> (0..<array.length()).map { index -> array.getJSONObject(index) } }
      ?.find { it.optString("tag") == "proxy" }
      ?.optJSONObject("settings")
      ?.optJSONArray("actors")
      ?: JSONArray())
      .let { array -> (0..<array.length()).map { index -> array.getString(index) } }

  val config =
    JSONObject(template).apply {
      // Set before the merge, so a raw env with an ASSET_LOCATION key overwrites it.
      getJSONObject("env").put("ASSET_LOCATION", FileUtils.assetDir(context).path)
    }

  init {
    val originPartial =
      JSONObject()
        .put("env", origin.optJSONObject("env") ?: JSONObject())
        .put("dns", origin.optJSONObject("dns") ?: JSONObject())
        .put(
          "outbounds",
          origin.optJSONArray("outbounds") ?: JSONArray(),
        )

    mergeJson(originPartial, config)

    val finalRules =
      JSONArray().apply {
        // The direct rule for the domain suffixes goes first, ahead of the base rules and then the
        // mode rules.
        put(JSONObject().put("domainSuffix", JSONArray(domains)).put("target", "direct"))
        origin.optJSONArray("rules_base")?.let { rules ->
          for (i in 0..<rules.length()) put(rules[i])
        }
        // Smart mode adds rules_smart; otherwise rules_global is added.
        origin.optJSONArray(if (smart) "rules_smart" else "rules_global")?.let { rules ->
          for (i in 0..<rules.length()) put(rules[i])
        }
      }

    config.getJSONObject("router").put("rules", finalRules)

    // Because arrays append, direct and drop land after the raw config's outbounds.
    mergeJson(JSONObject(baseOutbounds), config)

    // Defaults to "off"; any mode other than include or exclude adds no filter.
    val fakeDnsMode = origin.optString("fake_dns_mode", "off")
    val fakeDnsList = origin.optJSONArray("fake_dns_filters")

    val inbounds = config.getJSONArray("inbounds")
    (0..<inbounds.length()).forEach { index ->
      val inbound = inbounds.getJSONObject(index)
      if (inbound.getString("protocol") == "tun")
        // Replaces the tun settings object as a whole with the fd and the optional filters.
        inbound.put(
          "settings", JSONObject().put("fd", fd).also { obj ->
            if (fakeDnsList != null && fakeDnsList.length() > 0) {
              when (fakeDnsMode) {
                "include" -> obj.put("fakeDnsInclude", fakeDnsList)
                "exclude" -> obj.put("fakeDnsExclude", fakeDnsList)
              }
            }
          }
        )
    }
  }

  /**
   * The JSON writer may escape slashes as \/; this turns them back into plain slashes.
   */
  override fun toString(): String = config.toString().replace("\\/", "/")
}
