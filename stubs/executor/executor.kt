// Stand-in for a library's serial executor (obfuscated package executor): queued runnables run one at a time.
package executor

import java.util.ArrayDeque
import java.util.concurrent.Executor

open class SerialExecutor(@JvmField val executor: Executor) {
    @JvmField
    val tasks = ArrayDeque<Runnable>()

    @JvmField
    var active: Runnable? = null

    /** Hands the next queued runnable, if any, to the underlying executor. */
    fun scheduleNext() {
        synchronized(this) {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
