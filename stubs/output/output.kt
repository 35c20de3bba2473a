// Stand-in for a camera library's output surface (obfuscated package output): it hands out its surface and
// keeps who to tell when the surface is closed.
package output

import android.view.Surface
import java.util.concurrent.Executor
import java.util.function.Consumer

open class OutputSurface(@JvmField val surface: Surface) {
    @JvmField
    var closeExecutor: Executor? = null

    @JvmField
    var closeListener: Consumer<Any?>? = null

    fun obtainSurface(executor: Executor, listener: Consumer<Any?>): Surface {
        closeExecutor = executor
        closeListener = listener
        return surface
    }
}
