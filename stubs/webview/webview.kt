// Stand-in for the webview plugin's pigeon bindings (obfuscated package webview): the instance registry, the
// JavaScript channel and its API registrar, and the reply handler of a sent message.
package webview

import messaging.MessageCodec

/** Keeps which native objects the Dart side knows. */
open class InstanceRegistry {
    @JvmField
    val instances = ArrayList<Any?>()

    fun contains(instance: Any?): Boolean = instances.any { it === instance }
}

open class ApiRegistrar(
    @JvmField val instanceManager: Any?,
    @JvmField val values: Any?,
    private val messageCodec: MessageCodec
) {
    fun codec(): MessageCodec = messageCodec
}

open class ChannelApi(@JvmField val registrar: ApiRegistrar)

open class JsChannel(@JvmField val api: ChannelApi, @JvmField val channelName: String)

/** Keeps the reply that came back for a sent message. */
open class ReplyHandler(@JvmField val kind: Int) {
    @JvmField
    var reply: Any? = null

    @JvmField
    var replied = false

    fun handle(reply: Any?) {
        this.reply = reply
        replied = true
    }
}
