// Stand-in for kotlinx.coroutines' launch builder, start modes and scope (library code).
package app.coroutines

enum class StartMode { DEFAULT, UNDISPATCHED }

/** A scope whose dispatched tasks wait in [queued] until [runQueued] runs them in order. */
open class TaskScope {
    val queued = ArrayDeque<() -> Unit>()

    fun runQueued() {
        while (queued.isNotEmpty()) queued.removeFirst().invoke()
    }
}

object Launcher {
    /**
     * Starts [block] (invoked with the scope and a null continuation): UNDISPATCHED runs it now on
     * the caller's thread, DEFAULT queues it on the scope. context and mask are the defaulted
     * arguments of the original builder.
     */
    @JvmStatic
    fun launch(scope: TaskScope, context: Any?, start: StartMode, block: (Any?, Any?) -> Any?, mask: Int) {
        val task = { block.invoke(scope, null); Unit }
        if (start == StartMode.UNDISPATCHED) task() else scope.queued.addLast(task)
    }
}
