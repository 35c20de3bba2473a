// Stand-in for a plugin channel's reply types (package channel).
package channel

import messaging.MessageCodec
import messaging.Messenger

/** The reply to one call: a success value or an error. */
interface ResultCallback {
    fun success(result: Any?)
    fun error(code: String, message: String?, details: Any?)
}

/** A basic message channel: [defaultsMask] is the default-arguments mask the compiled call passes; it changes nothing here. */
open class MessageChannel(
    val messenger: Messenger,
    val name: String,
    val codec: MessageCodec,
    val taskQueue: Any?,
    val defaultsMask: Int
) {
    /** Encodes [message] and sends it; the reply, decoded, goes to [reply]. */
    fun send(message: Any?, reply: ((Any?) -> Unit)?) {
        messenger.send(name, codec.encodeMessage(message), reply?.let { r -> { bytes -> r(codec.decodeMessage(bytes)) } })
    }
}
