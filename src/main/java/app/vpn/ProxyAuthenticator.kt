package app.vpn

import java.net.Authenticator
import java.net.PasswordAuthentication

class ProxyAuthenticator : Authenticator() {
  override fun getPasswordAuthentication(): PasswordAuthentication? {
    return if (this.requestingHost == "127.0.0.1" && this.requestingPort == 11080) PasswordAuthentication(VpnConfigBuilder.username, VpnConfigBuilder.password.toCharArray())
    else null
  }
}
