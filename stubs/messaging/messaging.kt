// Stand-in for the Flutter embedding's event-stream types (an event channel's sink and its stream handler).
package messaging

/** What the Dart side receives on an event channel: every event is kept in order. */
open class EventSink {
    val events = mutableListOf<Any?>()
    var ended = false

    fun success(event: Any?) {
        events.add(event)
    }

    fun error(code: String, message: String?, details: Any?) {
        events.add(listOf(code, message, details))
    }

    fun endOfStream() {
        ended = true
    }
}

/** Serves one event channel: onListen when the Dart side listens, onCancel when it stops. */
interface EventStreamHandler {
    fun onListen(eventSink: EventSink)
    fun onCancel()
}
