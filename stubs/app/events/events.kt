// Stand-in for a library event dispatcher holding its handler (package app.events).
package app.events

open class DispatchedEvent

open class EventDispatcher(@JvmField val handler: (DispatchedEvent) -> Any?)
