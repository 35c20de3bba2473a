package androidx.lifecycle

import flow.MutableValueStream
import flow.ValueStreamImpl
import initial.InitialState
import org.junit.Assert.*
import org.junit.Test

class M0_2Test {
    private val s = m0_2(InitialState(mapOf("k" to 1, "z" to null)))
    private val h = s.b

    @Test
    fun get() {
        val st = ValueStreamImpl(null)
        h.mutableFlows["k"] = st
        assertEquals(1, s.a("k"))
        st.value = 2
        assertEquals(2, s.a("k"))
        h.mutableFlows["k"] = "bad"
        h.flows["k"] = st
        assertNull(s.a("k"))
        assertTrue(h.values.keys == setOf("z") && h.flows.isEmpty() && h.mutableFlows.isEmpty())
    }

    @Test
    fun streams() {
        val n = s.b(5, "n")
        assertEquals(5, n.value)
        assertFalse(n is MutableValueStream)
        assertEquals(5, s.b(9, "n").value)
        assertNull(s.b(5, "z").value)
        h.mutableFlows["m"] = null
        assertEquals(7, s.b(7, "m").value)
        assertEquals(setOf("n", "z"), h.flows.keys)
        assertEquals(7, (h.mutableFlows["m"] as MutableValueStream).value)
    }

    @Test
    fun set() {
        assertThrows(IllegalArgumentException::class.java) { s.c(Any(), "k") }
        val live = W_2<Any?>()
        s.a["k"] = live
        s.a["o"] = "other"
        s.c("v", "k")
        s.c(null, "o")
        assertEquals("v", live.data)
        assertEquals("other", s.a["o"])
        assertEquals(mapOf("k" to "v", "z" to null, "o" to null), h.values)
    }
}
