// Stand-in for the Flutter embedding's messaging types: event channels' sink and stream handler, binary messages and codecs.
package messaging

import java.nio.ByteBuffer

/** What the Dart side receives on an event channel: every event is kept in order. */
open class EventSink {
    val events = mutableListOf<Any?>()

    fun success(event: Any?) {
        events.add(event)
    }
}

/** Serves one event channel: onListen when the Dart side listens, onCancel when it stops. */
interface EventStreamHandler {
    fun onListen(eventSink: EventSink)
    fun onCancel()
}

/** Turns messages into bytes and back. */
interface MessageCodec {
    fun encodeMessage(message: Any?): ByteBuffer?

    fun decodeMessage(message: ByteBuffer?): Any?
}

/** Carries binary messages to the handler registered under a channel's name; with no handler the reply gets null. */
open class Messenger {
    val handlers = linkedMapOf<String, (ByteBuffer?, (ByteBuffer?) -> Unit) -> Unit>()

    open fun send(channel: String, message: ByteBuffer?, reply: ((ByteBuffer?) -> Unit)?) {
        val handler = handlers[channel]
        if (handler == null) reply?.invoke(null) else handler(message) { reply?.invoke(it) }
    }
}
