/*
 * Groups one VPN setup: raw config, smart flag, domain lists and an optional expiry.
 */
package app.vpn

data class SavedConfig(
  val config: String,
  val smart: Boolean,
  val domains: List<String>,
  val testTargets: List<String>,
  val expiresAt: Double?,
)
