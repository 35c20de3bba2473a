// Stand-in for small library callback classes (friendly-named package callbacks).
package callbacks

/** A result callback whose [kind] picks the behaviour: kind 24 ignores the result. */
class IndexedCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            24 -> {}
            else -> throw IllegalArgumentException("IndexedCallback kind $kind")
        }
    }
}

/** A one-argument callback object. */
interface Function1Callback {
    fun invoke(arg: Any?): Any?
}

/** A callback whose [kind] picks the behaviour: kind 3 drops a closed output surface from its frame processor. */
class TaggedCallback(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) : java.util.function.Consumer<Any?> {
    override fun accept(event: Any?) {
        when (kind) {
            3 -> {
                val processor = target as processing.FrameProcessor
                processor.outputSurfaces.remove(arg)?.let { processor.renderer.outputSurfaces.remove(it) }
            }
            else -> throw IllegalArgumentException("TaggedCallback kind $kind")
        }
    }
}
