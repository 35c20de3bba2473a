// Stand-in for a library object holding a nullable count (package app.counters).
package app.counters

open class CountHolder(@JvmField var count: Int? = null)
