// Stand-in for a library's observable value streams (obfuscated package flow): a stream holds its current value.
package flow

interface ValueStream {
    val value: Any?
}

interface MutableValueStream : ValueStream {
    override var value: Any?
}

open class ValueStreamImpl(initial: Any?) : MutableValueStream {
    @Volatile
    override var value: Any? = initial
}

/** A view that reads the source stream and cannot write it. */
class ReadOnlyValueStream(private val source: ValueStream) : ValueStream {
    override val value: Any?
        get() = source.value
}

object ValueStreams {
    fun mutable(initial: Any?): MutableValueStream = ValueStreamImpl(initial)

    fun readOnly(stream: MutableValueStream): ValueStream = ReadOnlyValueStream(stream)
}
