// Stand-in for a library's event forwarding (friendly-named package events): a sender and the target it sends to.
package events

fun interface EventTarget {
    fun send(name: String, data: Any?, reply: ((Any?) -> Unit)?)
}

class EventSender(val target: EventTarget)
