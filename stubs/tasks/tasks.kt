// Stand-in for Play services' tasks: a task, its completion source and the listeners told of its outcome.
package tasks

class Task {
    var isComplete = false
    var result: Any? = null
    var exception: Exception? = null

    fun complete(result: Any? = null) {
        check(!isComplete) { "Task is already complete" }
        this.result = result
        isComplete = true
    }

    fun fail(e: Exception) {
        check(!isComplete) { "Task is already complete" }
        exception = e
        isComplete = true
    }
}

class CompletionSource {
    val task = Task()

    fun setException(e: Exception) = task.fail(e)
}

interface SuccessListener {
    fun onSuccess(result: Any?)
}

interface FailureListener {
    fun onFailure(e: Exception)
}

interface CanceledListener {
    fun onCanceled()
}

/** Runs queued runnables one at a time on the executor. */
open class SerialQueue(@JvmField val executor: java.util.concurrent.Executor) {
    @JvmField
    val tasks = java.util.ArrayDeque<Runnable>()

    @JvmField
    var active: Runnable? = null

    fun scheduleNext() {
        synchronized(this) {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
