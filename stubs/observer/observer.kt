// Stand-in for a library's kind-tagged lifecycle observer (obfuscated package observer).
package observer

import activity.BackPressDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleHook(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // Once the activity is created, its back presses go to the dispatcher.
            2 -> if (event == Lifecycle.Event.ON_CREATE) {
                (first as BackPressDispatcher).invoker = second
            }
        }
    }
}
