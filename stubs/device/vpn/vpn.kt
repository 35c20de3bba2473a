// Stand-in for the device's VPN interface: a Robolectric shadow of VpnService.Builder that keeps what it is
// given and whose establish returns a temporary file's descriptor in place of the TUN device.
package device.vpn

import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @RealObject
    lateinit var realBuilder: VpnService.Builder
    @JvmField
    var session: String? = null
    val addresses = mutableListOf<String>()
    val routes = mutableListOf<String>()
    val dnsServers = mutableListOf<String>()
    val disallowedApplications = mutableListOf<String>()

    @Implementation
    fun setSession(session: String): VpnService.Builder = realBuilder.also { this.session = session }

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder =
        realBuilder.also { addresses.add("$address/$prefixLength") }

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder =
        realBuilder.also { routes.add("$address/$prefixLength") }

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder = realBuilder.also { dnsServers.add(address) }

    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder =
        realBuilder.also { disallowedApplications.add(packageName) }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        lastEstablished = this
        val tun = File.createTempFile("tun", null).apply { deleteOnExit() }
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE)
    }

    companion object {
        /** The builder that established the last tunnel. */
        @JvmStatic
        var lastEstablished: ShadowVpnServiceBuilder? = null
    }
}
