// Stand-in for a library holder of one current value (package app.holders).
package app.holders

open class ValueHolder(@JvmField var value: Any?) {
    fun current(): Any? = value
}
