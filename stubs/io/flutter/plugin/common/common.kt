// Stand-in for Flutter's platform channels: the messenger keeps each channel's handler by name, and a caller
// playing the Dart side invokes methods and listens to streams through it.
package io.flutter.plugin.common

import messaging.EventSink
import messaging.EventStreamHandler

class BinaryMessenger {
    val methodHandlers = linkedMapOf<String, MethodChannel.MethodCallHandler>()
    val streamHandlers = linkedMapOf<String, EventStreamHandler>()

    /** Calls the channel's handler as the Dart side would; a channel with no handler answers notImplemented. */
    fun invokeMethod(channel: String, method: String, arguments: Any?): MethodChannel.Result {
        val result = MethodChannel.Result()
        val handler = methodHandlers[channel] ?: return result.also { it.notImplemented() }
        handler.onMethodCall(MethodCall(method, arguments), result)
        return result
    }

    fun listen(channel: String): EventSink = EventSink().also { streamHandlers.getValue(channel).onListen(it) }

    fun cancel(channel: String) = streamHandlers.getValue(channel).onCancel()
}

class MethodCall(val method: String, val arguments: Any?)

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    fun setMethodCallHandler(handler: MethodCallHandler?) {
        if (handler == null) messenger.methodHandlers.remove(name) else messenger.methodHandlers[name] = handler
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /** Keeps the one answer a handler gives: success, error or notImplemented. */
    open class Result {
        var answered = false
        var value: Any? = null
        var errorCode: String? = null
        var notImplemented = false

        open fun success(result: Any?) = answer { value = result }

        open fun error(code: String, message: String?, details: Any?) = answer { errorCode = code; value = message }

        open fun notImplemented() = answer { notImplemented = true }

        private fun answer(block: () -> Unit) {
            check(!answered) { "Reply already submitted" }
            answered = true
            block()
        }
    }
}

class EventChannel(private val messenger: BinaryMessenger, private val name: String) {
    fun setStreamHandler(handler: EventStreamHandler?) {
        if (handler == null) messenger.streamHandlers.remove(name) else messenger.streamHandlers[name] = handler
    }
}
