// Stand-in for kotlinx.coroutines channels (obfuscated package I8).
package I8

/** A failed send, with its cause. */
open class n_2(@JvmField val a: Throwable?)

/** A channel over a real unlimited kotlinx channel; r tries to send. */
open class h_2 {
    @JvmField val channel = kotlinx.coroutines.channels.Channel<Any?>(kotlinx.coroutines.channels.Channel.UNLIMITED)

    fun r(element: Any?): Any? {
        val result = channel.trySend(element)
        return if (result.isSuccess) Unit else n_2(result.exceptionOrNull())
    }
}


/** A collection: continuation a, flow b, collector c, label d; hands c each element b's channel holds, in order. */
open class b_2(@JvmField val a: Any?, @JvmField val b: h_2, @JvmField val c: O8.d_2, @JvmField var d: Int) {
    init {
        while (true) {
            val result = b.channel.tryReceive()
            if (!result.isSuccess) break
            c.a(result.getOrNull())
        }
    }
}
