// Stand-in for the in_app_purchase plugin's Pigeon layer: the callback API toward Dart, its messages, codec and reply handling.
package billing

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.nio.ByteBuffer
import messaging.MessageCodec
import messaging.Messenger

data class PlatformBillingResult(val responseCode: Int, val debugMessage: String) : Serializable

data class PlatformPurchase(val originalJson: String, val signature: String) : Serializable

data class PurchasesResponse(val billingResult: PlatformBillingResult, val purchases: List<PlatformPurchase>) : Serializable

class FlutterError(val code: String, override val message: String?, val details: Any?) : Throwable(message)

class InAppPurchaseCallbackApi(val messenger: Messenger) {
    companion object {
        val codec: Lazy<MessageCodec> = lazy { SerializingCodec }
    }
}

/** Writes a message with Java serialization and reads it back. */
object SerializingCodec : MessageCodec {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(message) }
        return ByteBuffer.wrap(bytes.toByteArray())
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        val bytes = ByteArray(message.remaining())
        message.duplicate().get(bytes)
        return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
    }
}

/**
 * Turns Dart's reply into a kotlin.Result for [callback]: no reply is a channel error, a list of three is an error
 * (code, message, details), otherwise success; kind 0 replies carry no value, other kinds the list's first element.
 */
class ReplyHandler(val callback: (Any?) -> Unit, val channelName: String, val kind: Int) : (Any?) -> Unit {
    override fun invoke(reply: Any?) {
        if (reply !is List<*>) {
            callback(Result.failure<Any?>(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
        } else if (reply.size > 1) {
            callback(Result.failure<Any?>(FlutterError(reply[0] as String, reply[1] as String?, reply[2])))
        } else {
            callback(Result.success(if (kind == 0) Unit else reply.firstOrNull()))
        }
    }
}
