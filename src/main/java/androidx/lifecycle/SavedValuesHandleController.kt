package androidx.lifecycle

import savedstate.StateRegistry

class SavedValuesHandleController : LifecycleEventObserver, AutoCloseable {

    @JvmField
    var attached = false

    @JvmField
    val key: String

    @JvmField
    val handle: SavedValuesHandle

    constructor(key: String, handle: SavedValuesHandle) {
        this.key = key
        this.handle = handle
    }

    fun attach(lifecycle: Lifecycle, registry: StateRegistry) {
        // A second attach before ON_DESTROY throws.
        if (this.attached) {
            throw IllegalStateException("Already attached to lifecycleOwner")
        }
        this.attached = true
        lifecycle.addObserver(this)
        // The provider is registered under key, so each key may be registered only once per registry.
        val provider = this.handle.store.savedStateProvider
        registry.registerProvider(
            this.key,
            provider
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Clearing attached on destroy allows attaching again to a new lifecycle.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.attached = false
            source.getLifecycle().removeObserver(this)
        }
    }

    override fun close() {}
}
