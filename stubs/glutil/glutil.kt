// Stand-in for a camera library's GL state checks (obfuscated package glutil).
package glutil

import java.util.concurrent.atomic.AtomicBoolean

object GlChecks {
    fun checkInitialized(initialized: AtomicBoolean, expected: Boolean) {
        check(initialized.get() == expected) { if (expected) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized" }
    }

    fun checkGlThread(glThread: Thread) {
        check(Thread.currentThread() === glThread) { "Not in GL thread" }
    }
}
