package androidx.lifecycle

import provider.SavedValuesProvider
import savedstate.StateRegistry

class n0_2 : LifecycleEventObserver, AutoCloseable {

    @JvmField
    var r = false

    @JvmField
    val p: String

    @JvmField
    val q: m0_2

    constructor(p: String, q: m0_2) {
        this.p = p
        this.q = q
    }

    fun a(lifecycle: Lifecycle, registry: StateRegistry) {
        // A second attach before ON_DESTROY throws.
        if (this.r) {
            throw IllegalStateException("Already attached to lifecycleOwner")
        }
        this.r = true
        lifecycle.addObserver(this)
        // The provider is registered under p, so each p may be registered only once per registry.
        val provider = this.q.b.savedStateProvider as SavedValuesProvider
        registry.registerProvider(
            this.p,
            provider
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Clearing r on destroy allows attaching again to a new lifecycle.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.r = false
            source.getLifecycle().removeObserver(this)
        }
    }

    override fun close() {}
}
