/*
 * Drives one thunk class whose final argument selects which body runs. The bodies cover link
 * clicks, restoring composition state after a failure, joining traces, decrementing a tagged
 * counter, finishing scroll requests that are already visible, relocating bounds against a
 * viewport, and building a camera session config. Each test builds the fakes for one body, invokes
 * the thunk once or a few times and checks the resulting state.
 */
package app.dispatch

import camera.*
import changes.*
import counters.*
import geometry.Bounds
import layout.*
import modes.*
import platform.UriOpener
import refs.CountedRef
import relocation.RelocationNode
import runtime.*
import scroll.*
import segments.*
import sessions.*
import text.*
import tracing.GroupTraces
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.*
import org.junit.Test

class MultiCaseThunkTest {
    /**
     * Width 100 packed in the high 32 bits and height 100 in the low 32 bits.
     */
    private val size = (100L shl 32) or 100L

    @Test
    fun linkClick() {
        val opened = ArrayList<String>()
        val clicked = ArrayList<Any?>()
        // The opener throws for "bad"; the thunk must absorb that, because the loop keeps going.
        val op = UriOpener { if (it == "bad") throw IllegalArgumentException(); opened.add(it) }
        val ls = LinkInteractionListener { clicked.add(it) }
        val u = UrlTextLink("u", ls)
        val c = ClickableTextLink("t", ls)
        // A URL link with a listener goes to the listener, not the opener. A clickable link
        // without a listener does nothing.
        for (l in listOf(u, UrlTextLink("v"), UrlTextLink("bad"), c, ClickableTextLink("t", null))) {
            MultiCaseThunk(object : LinkClickScope {}, AnnotatedRange(l, 0, 1), op, 0)()
        }
        assertEquals(listOf(listOf("v"), listOf(u, c)), listOf(opened, clicked))
    }

    @Test
    fun restoresStateAfterFailure() {
        val old = ChangeList()
        val sc = RecomposeScopeHandle()
        val cs = CompositionState().apply { currentScope = sc; groupSlots = 1; invalidations = 2 }
        val w = cs.changeWriter.apply { changeList = old; startedGroup = true }
        // The body fails with a NullPointerException, yet the writer and composition fields below
        // are back to their earlier values.
        assertThrows(NullPointerException::class.java) { MultiCaseThunk(cs, ChangeList(), RecomposeScopeHandle(), null)() }
        assertEquals(listOf(old, true, sc, 1, 2), listOf(w.changeList, w.startedGroup, cs.currentScope, cs.groupSlots, cs.invalidations))
    }

    @Test
    fun joinsTraces() {
        val ed = SlotEditor()
        val end = Any()
        val tr = Segment(null, null, end)
        GroupTraces.recorded[3] = listOf(tr)
        val hist = GroupHistory()
        val r1 = Segment(1, 2, 3)
        hist.entries.addAll(listOf(Segment(0, 0, end), Segment("hs", "m", "he"), r1))
        // Anchor 3 moves the editor to group 3. The output starts with the recorded trace for that
        // group, then a joined segment built from the start of the "hs" entry and the shared end
        // object with no middle, then r1 unchanged.
        val out = (MultiCaseThunk(SlotAnchor(3), ed, hist, 2)() as SegmentList).segments
        assertEquals(3, ed.currentGroup)
        val j = out[1] as Segment
        assertEquals(listOf(tr, "hs", null, end, r1, 3), listOf(out[0], j.start, j.middle, j.end, out[2], out.size))
        // Without an anchor, the history entries come back unchanged.
        assertEquals(hist.entries, (MultiCaseThunk(null, SlotEditor(), hist, 2)() as SegmentList).segments)
    }

    @Test
    fun decrementsOnTagMatch() {
        val g = CounterGuard()
        fun dec(v: Int) = PackedCounter(v).also { MultiCaseThunk(g, CountedRef(it), kotlin.jvm.internal.Ref.IntRef().apply { element = 2 }, 3)() }.get()
        // 0x10000005 drops by one. 0x18000005, which differs in its upper bits, is left alone, and
        // the guard counts two holders after two calls.
        assertEquals(0x10000004, dec(0x10000005))
        assertEquals(0x18000005, dec(0x18000005))
        assertEquals(2, g.holders.get())
    }

    @Test
    fun completesVisibleRequests() {
        val n = ScrollIntoViewNode().apply { viewportSize = size; trackingFocus = true; focusedBounds = { Bounds(0f, 0f, 1f, 1f) } }
        val done = ArrayList<Int>()
        // Each request carries its bounds supplier and a continuation that logs its id when
        // resumed.
        fun req(id: Int, b: Bounds?) = n.requests.items.add(ScrollRequest({ b }, Continuation(EmptyCoroutineContext) { done.add(id) }))
        req(1, Bounds(0f, 150f, 10f, 170f))
        req(2, null)
        req(3, Bounds(0f, 0f, 10f, 10f))
        val t = ScrollTarget().apply { offset = 5f }
        // Requests 3 (inside the viewport) and 2 (no bounds) are resumed, in that order, and
        // request 1 (150..170) stays queued. Focus tracking is cleared, and the offset becomes 150
        // + 20 - 100 = 70.
        MultiCaseThunk(n, t, ScrollSpec { lead, sz, c -> lead + sz - c }, 18)()
        assertEquals(listOf(listOf(3, 2), 1, false, 70f), listOf(done, n.requests.items.size, n.trackingFocus, t.offset))
    }

    @Test
    fun relocatesBounds() {
        val sn = ScrollIntoViewNode()
        fun rel(b: Bounds?) = MultiCaseThunk(RelocationNode(sn), LayoutNodeCoordinator(), BoundsSource { b }, 20)() as Bounds?
        assertNull(rel(null))
        // Relocating real bounds needs a known viewport size; without one it throws.
        assertThrows(IllegalStateException::class.java) { rel(Bounds(0f, 0f, 1f, 1f)) }
        sn.viewportSize = size
        val r = rel(Bounds(0f, 150f, 10f, 170f))!!
        // The same 70 shift moves 150..170 to 80..100.
        assertEquals(listOf(0f, 80f, 10f, 100f), listOf(r.left, r.top, r.right, r.bottom))
    }

    @Test
    fun readsModeInfoIfCustom() {
        val md = SessionMetadata()
        val mi = OperatingModeInfo(5)
        val s = CameraSessionState().apply { modeInfoState.value = mi }
        fun go(on: Boolean): List<Any?> {
            s.featureState.value = ModeFeatures(on)
            val c = MultiCaseThunk(s, SessionConfigFactory(), md, 21)() as SessionConfig
            return listOf(c.operatingMode, c.modeInfo, c.metadata)
        }
        // With the mode feature off, the config uses mode 0 and no mode info. Turned on, it copies
        // mode 5 and its info. The metadata is passed in both cases.
        assertEquals(listOf(0, null, md), go(false))
        assertEquals(listOf(5, mi, md), go(true))
    }
}
