// Stand-in for a library bridge that hands results on to a receiver (package app.bridge).
package app.bridge

open class ResultBridge(@JvmField var receiver: Any?)
