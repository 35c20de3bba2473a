// Stand-in for androidx.lifecycle pieces not on the class path: MutableLiveData and the
// Java-style getLifecycle() accessor that compiled callers use on a LifecycleOwner.
package androidx.lifecycle

/** Holds the value last set. */
open class MutableLiveData<T> {
    var data: T? = null
        private set

    open fun setValue(value: T) {
        data = value
    }
}

fun LifecycleOwner.getLifecycle(): Lifecycle = lifecycle
