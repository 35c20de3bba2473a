// Stand-in for small threading helpers (friendly-named package threading).
package threading

import java.util.concurrent.CountDownLatch

/** [kind] picks the work: kind 25 runs [task], then releases [latch] even if the task threw. */
class LatchedRunnable(val kind: Int, val task: Runnable, val latch: CountDownLatch) : Runnable {
    override fun run() {
        when (kind) {
            25 -> try {
                task.run()
            } finally {
                latch.countDown()
            }
            else -> throw IllegalArgumentException("LatchedRunnable kind $kind")
        }
    }
}
