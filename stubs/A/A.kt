// Stand-in for Compose runtime/UI internals (obfuscated package A).
package A

/** Holds continuations waiting for a frame; d is the lock over f. */
open class w0_2 {
    @JvmField val d = Any()
    @JvmField val f = ArrayList<G8.q_2>()
}

/** Keeps running jobs under the lock. */
open class o1_2 {
    @JvmField val lock = Any()
    @JvmField val jobs = LinkedHashSet<G8.s0_2>()
}

/** A posted callback. */
open class g_2(private val block: () -> Unit) : Runnable {
    override fun run() = block()
}

/** A text input session's callbacks: a and b are the edit processor and its handlers, c the session's ref, d the kind. */
open class x0_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Int) : (Any?) -> Any? {
    /**
     * Kind 4 (onEditCommand): the edit processor a turns the commands into the new value, the
     * session held in the ref c (if any) is updated with it, and onValueChange b receives it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (d) {
            4 -> {
                val newValue = (a as (Any?) -> Any?).invoke(arg)
                ((c as kotlin.jvm.internal.Ref.ObjectRef<*>).element as T1.C_2?)?.b(newValue as T1.x_2)
                (b as (Any?) -> Any?).invoke(newValue)
            }
            else -> throw IllegalArgumentException("unknown kind $d")
        }
        return Unit
    }
}

/** A handler given a throwable. */
fun interface ThrowableHandler {
    operator fun invoke(cause: Throwable)
}
