/*
 * Checks how SavedValuesHandleController joins a lifecycle and a state registry. Attach adds the
 * controller as an observer and registers the handle's provider under its key. ON_STOP keeps it
 * observing, while ON_DESTROY removes it so that attach works again.
 */
package androidx.lifecycle

import org.junit.Assert.*
import org.junit.Test
import savedstate.StateRegistry

class SavedValuesHandleControllerTest {
    @Test
    fun attachAndDestroy() {
        val obs = ArrayList<LifecycleObserver>()
        val lc = object : Lifecycle() {
            override val currentState = State.CREATED
            override fun addObserver(observer: LifecycleObserver) { obs.add(observer) }
            override fun removeObserver(observer: LifecycleObserver) { obs.remove(observer) }
        }
        val owner = object : LifecycleOwner { override val lifecycle = lc }
        val o = SavedValuesHandleController("key", SavedValuesHandle())
        val reg = StateRegistry()
        o.attach(lc, reg)
        assertEquals(listOf(o), obs)
        assertSame(o.handle.store.savedStateProvider, reg.providers["key"])
        // Attaching while already attached throws IllegalStateException, even with a different
        // registry.
        assertThrows(IllegalStateException::class.java) { o.attach(lc, StateRegistry()) }
        o.onStateChanged(owner, Lifecycle.Event.ON_STOP)
        assertEquals(listOf(o), obs)
        o.onStateChanged(owner, Lifecycle.Event.ON_DESTROY)
        assertTrue(obs.isEmpty())
        o.attach(lc, StateRegistry())
        assertEquals(listOf(o), obs)
    }
}
