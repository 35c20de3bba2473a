// Stand-in for kotlinx.coroutines' Android main dispatcher (obfuscated package N8).
package N8

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** Runs blocks on the main looper's thread. */
class MainLooperDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        Handler(Looper.getMainLooper()).post(block)
    }
}

object e_2 {
    /** The main dispatcher. */
    @JvmField val r: CoroutineContext = MainLooperDispatcher()
}
