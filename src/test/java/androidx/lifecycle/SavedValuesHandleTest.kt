/*
 * Checks SavedValuesHandle against its store, which holds stored values, read-only streams and
 * mutable streams in three maps keyed by name.
 */
package androidx.lifecycle

import flow.MutableValueStream
import flow.ValueStreamImpl
import initial.InitialState
import org.junit.Assert.*
import org.junit.Test

class SavedValuesHandleTest {
    private val s = SavedValuesHandle(InitialState(mapOf("k" to 1, "z" to null)))
    private val h = s.store

    @Test
    fun get() {
        val st = ValueStreamImpl(null)
        h.mutableFlows["k"] = st
        // A stream whose value is null falls back to the stored 1; once the stream holds 2, the
        // stream wins.
        assertEquals(1, s.get("k"))
        st.value = 2
        assertEquals(2, s.get("k"))
        h.mutableFlows["k"] = "bad"
        h.flows["k"] = st
        // An entry in mutableFlows that is not a stream makes get return null, and the key is
        // cleared from all three maps.
        assertNull(s.get("k"))
        assertTrue(h.values.keys == setOf("z") && h.flows.isEmpty() && h.mutableFlows.isEmpty())
    }

    @Test
    fun streams() {
        val n = s.getStream(5, "n")
        assertEquals(5, n.value)
        assertFalse(n is MutableValueStream)
        // The second call with default 9 returns the stream already made, still holding 5.
        assertEquals(5, s.getStream(9, "n").value)
        assertNull(s.getStream(5, "z").value)
        h.mutableFlows["m"] = null
        // A key present in mutableFlows, even with a null entry, gets a mutable stream stored
        // there instead of in flows.
        assertEquals(7, s.getStream(7, "m").value)
        assertEquals(setOf("n", "z"), h.flows.keys)
        assertEquals(7, (h.mutableFlows["m"] as MutableValueStream).value)
    }

    @Test
    fun set() {
        assertThrows(IllegalArgumentException::class.java) { s.set(Any(), "k") }
        val live = MutableLiveData<Any?>()
        s.liveDatas["k"] = live
        s.liveDatas["o"] = "other"
        s.set("v", "k")
        s.set(null, "o")
        // A MutableLiveData registered for the key receives the value, while the non-live entry
        // "other" is left alone and the store still records null.
        assertEquals("v", live.data)
        assertEquals("other", s.liveDatas["o"])
        assertEquals(mapOf("k" to "v", "z" to null, "o" to null), h.values)
    }
}
