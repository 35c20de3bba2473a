// Stand-in for a library's result sink (obfuscated package result): it keeps each delivered value in order.
package result

open class ResultSink(@JvmField val delegate: Any? = null) {
    @JvmField
    val delivered = ArrayList<Any?>()

    open fun deliver(value: Any?) {
        delivered.add(value)
    }
}
