// Stand-in for a library's job runner (obfuscated package jobs): jobs, their runs, and the manager that tracks them.
package jobs

import java.util.concurrent.Future

/** A piece of work seen through its future. */
open class Task(@JvmField val future: Future<*>) {
    fun isDone(): Boolean = future.isDone
}

open class JobLatch(@JvmField var target: Any?)

open class JobRun(@JvmField val action: Runnable, @JvmField val latch: JobLatch?, private val runKey: Any?) {
    fun key(): Any? = runKey
}

open class Job(@JvmField val onStart: Runnable) {
    @JvmField
    var current: JobRun? = null
}

open class JobManager {
    @JvmField
    val queued = LinkedHashSet<Job>()

    @JvmField
    val running = LinkedHashSet<Job>()

    @JvmField
    val byKey = HashMap<Any?, Job>()

    /** A running job whose task is done leaves the running set. */
    open fun process(job: Job) {
        val task = job.current?.latch?.target as? Task
        if (task != null && task.isDone()) {
            running.remove(job)
        }
    }
}
