// Stand-in for the native proxy engine: it serves only the config's socks inbound (SOCKS5 with username and
// password) and connects each request directly; the tun inbound and the routing rules are not run here.
package sg.cyvera.katyusha

import com.stripe.android.uicore.text.DelegateAction
import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

object LeafEngine {
    @Volatile
    private var server: ServerSocket? = null

    /** The config the engine was last given. */
    @Volatile
    var config: String? = null

    /** How many process() calls have not returned yet. */
    val processing = AtomicInteger()

    /** Runs on the calling thread until stop(), then calls the callback. */
    fun process(config: String, callback: DelegateAction) {
        processing.incrementAndGet()
        this.config = config
        var listening: ServerSocket? = null
        try {
            val inbounds = JSONObject(config).getJSONArray("inbounds")
            val socks = (0..<inbounds.length()).map { inbounds.getJSONObject(it) }
                .first { it.getString("protocol") == "socks" }
            val settings = socks.getJSONObject("settings")
            val user = settings.getString("username")
            val password = settings.getString("password")
            listening = ServerSocket()
            listening.reuseAddress = true
            listening.bind(InetSocketAddress(socks.getString("address"), socks.getInt("port")))
            server = listening
            while (true) {
                val client = listening.accept()
                Thread { client.use { runCatching { serve(it, user, password) } } }.apply { isDaemon = true }.start()
            }
        } catch (e: Exception) {
            // a config the engine can't serve, or accept fails once stop() closes the socket
        } finally {
            listening?.close()
            if (server === listening) server = null
            callback.invoke()
            processing.decrementAndGet()
        }
    }

    /** Whether an engine is serving its inbound now. */
    val running: Boolean
        get() = server != null

    /** Ends a running engine; does nothing when none runs. */
    fun stop() {
        server?.close()
    }

    private fun serve(client: Socket, user: String, password: String) {
        val input = DataInputStream(client.getInputStream())
        val output = client.getOutputStream()
        if (input.readByte().toInt() != 5) return
        val methods = ByteArray(input.readUnsignedByte()).also { input.readFully(it) }
        if (2.toByte() !in methods) return output.write(byteArrayOf(5, 0xFF.toByte()))
        output.write(byteArrayOf(5, 2))
        input.readByte()
        val givenUser = String(ByteArray(input.readUnsignedByte()).also { input.readFully(it) })
        val givenPassword = String(ByteArray(input.readUnsignedByte()).also { input.readFully(it) })
        val ok = givenUser == user && givenPassword == password
        output.write(byteArrayOf(1, if (ok) 0 else 1))
        if (!ok) return
        input.readByte()
        val command = input.readByte().toInt()
        input.readByte()
        val host = when (input.readByte().toInt()) {
            1 -> InetAddress.getByAddress(ByteArray(4).also { input.readFully(it) })
            4 -> InetAddress.getByAddress(ByteArray(16).also { input.readFully(it) })
            else -> InetAddress.getByName(String(ByteArray(input.readUnsignedByte()).also { input.readFully(it) }))
        }
        val port = input.readUnsignedShort()
        if (command != 1) return output.write(byteArrayOf(5, 7, 0, 1, 0, 0, 0, 0, 0, 0))
        val remote = try {
            Socket(host, port)
        } catch (e: Exception) {
            return output.write(byteArrayOf(5, 5, 0, 1, 0, 0, 0, 0, 0, 0))
        }
        remote.use {
            output.write(byteArrayOf(5, 0, 0, 1, 0, 0, 0, 0, 0, 0))
            val upstream = Thread { pipe(input, remote.getOutputStream()); runCatching { remote.shutdownOutput() } }
            upstream.start()
            pipe(remote.getInputStream(), output)
        }
    }

    private fun pipe(from: InputStream, to: OutputStream) {
        try {
            from.copyTo(to)
            to.flush()
        } catch (e: Exception) {
            // either side closed
        }
    }
}
