// Stand-in for AndroidX Activity's back-press types (package activity).
package activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** A back-press callback; only an enabled one is run. */
open class ActivityCallback(@JvmField var isEnabled: Boolean = true)

/** An activity with its own lifecycle. */
open class HostActivity : LifecycleOwner {
    override val lifecycle: LifecycleRegistry = LifecycleRegistry.createUnsafe(this)
}

/** Where back presses go; invoker is the host whose back events it serves once attached. */
open class BackPressDispatcher {
    @JvmField
    var invoker: Any? = null
}
