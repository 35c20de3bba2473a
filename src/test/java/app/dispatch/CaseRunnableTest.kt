/*
 * Runs CaseRunnable, a no-argument function whose integer kind chooses the action applied to its
 * two captured objects. Each test builds the objects a kind expects and invokes it, usually twice
 * with one precondition changed. It then checks the return value or the object the action wrote: a
 * state holder, a callback, a started intent, a counter or the camera manager's registered
 * callbacks.
 */
package app.dispatch

import android.app.PendingIntent
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.view.textclassifier.TextClassification
import app.atomics.AtomicCounter
import app.collections.EmptyMapObject
import app.counters.CountHolder
import app.descriptors.*
import app.drawing.DensityScope
import app.foundation.UsageTracker
import app.geometry.PackedOffset
import app.hardware.*
import app.hashing.ScatterTable
import app.holders.ValueHolder
import app.inspection.*
import app.json.*
import app.jsoninternal.JsonSchemaException
import app.layout.MeasureInput
import app.paging.*
import app.picker.PickerState
import app.runtime.*
import app.selection.*
import app.serializers.*
import app.session.SessionInput
import app.text.TextRange
import app.text.AnnotatedString as S
import app.textinput.TextFieldValue as V
import app.units.*
import app.util.Preconditions
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class CaseRunnableTest {
    /**
     * Packs two floats as raw bits, x in the upper 32 and y in the lower.
     */
    private fun p(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or y.toRawBits().toLong()

    @Test
    fun writesOnRangeChange() {
        val old = V(S("a"), 5L)
        val st = MutableState<Any?>(old)
        CaseRunnable(0, V(S("b"), 5L), st)()
        // Only the text differs from the held value, so kind 0 keeps old; the next value also
        // differs in its third argument and is written.
        assertSame(old, st.value)
        val nv = V(S("b"), 5L, TextRange(1L))
        CaseRunnable(0, nv, st)()
        assertSame(nv, st.value)
    }

    @Test
    fun transformsInOrderOrFallsBack() {
        val add = { c: String -> { b: Any? -> (b as TextBuilderScope).text = S(b.text!!.text + c) } }
        val h = TransformedTextHolder(S("a"), listOf(add("b"), add("c")))
        // Transforms run in list order, "a" then "ab" then "abc", and the result is both returned
        // and stored in h.text.
        assertEquals(S("abc"), CaseRunnable(1, h, null)())
        assertEquals(S("abc"), h.text)
        val fb = S("f")
        // A holder with null text, or a null holder, gives back the fallback unchanged.
        assertSame(fb, CaseRunnable(1, TransformedTextHolder(null, listOf()), fb)())
        assertSame(fb, CaseRunnable(1, null, fb)())
    }

    @Test
    fun reportsPageIndexOrZero() {
        val got = ArrayList<Int>()
        for (i in listOf(3, null)) CaseRunnable(2, PickerState { got.add(it) }, ValueHolder(PagerModel(PagerState(i))))()
        // The page index is reported, or 0 when it is null.
        assertEquals(listOf(3, 0), got)
    }

    @Test
    fun sendsIntentKeyedByTextHash() {
        val ctx = RuntimeEnvironment.getApplication()
        val i = Intent("x.Y")
        CaseRunnable(11, ctx, TextClassification.Builder().setText("abc").setIntent(i).build())()
        // Kind 11 starts the classification's intent and registers a PendingIntent whose request
        // code is the hash of the classified text, which the FLAG_NO_CREATE lookup finds.
        assertEquals("x.Y", shadowOf(ctx).nextStartedActivity.action)
        assertNotNull(PendingIntent.getActivity(ctx, "abc".hashCode(), i, 201326592 or PendingIntent.FLAG_NO_CREATE))
        // A classification without text throws NullPointerException.
        assertThrows(NullPointerException::class.java) { CaseRunnable(11, ctx, TextClassification.Builder().build())() }
    }

    @Test
    fun centersOnDraggedHandleLine() {
        val ls = Paragraphs(listOf(TextLine(0, 3, 50f, 0f, 0f, 10f), TextLine(3, 6, 0f, 50f, 20f, 40f)))
        val t = S("abcdef")
        // The selection runs from 1 to 4, with the start packed in the upper 32 bits and the end
        // in the lower.
        val sc = SelectionController(V(t, (1L shl 32) or 4L), TextLayoutState(TextDelegate(t), LayoutResultHolder(TextLayoutValue(ls))))
        sc.apply { transformed = t; dragPosition = PackedOffset(p(70f, 0f)); draggingHandle.value = SelectionHandle.SELECTION_END }
        fun at(w: Long) = (CaseRunnable(14, sc, MutableState(PixelSize(w shl 32)))() as PackedOffset).packedValue
        // For the dragged selection end, y lands at 30, midway between the second line's 20 and
        // 40, and the drag x of 70 comes back as 50.
        assertEquals(p(50f, 30f), at(100))
        sc.draggingHandle.value = SelectionHandle.CURSOR
        // For the cursor handle, y is 5, midway between the first line's 0 and 10.
        assertEquals(p(50f, 5f), at(0))
        assertEquals(9205357640488583168L, at(20))
    }

    @Test
    fun runsActionOnlyAtZeroCount() {
        var n = 0
        for (c in listOf(1, 0)) CaseRunnable(16, UsageTracker(AtomicCounter(c)), Action { n++ })()
        // The action runs only for the counter at 0, not at 1.
        assertEquals(1, n)
    }

    @Test
    fun recordsOccupiedSlots() {
        val seen = ArrayList<Any?>()
        val m = longArrayOf(0x0180808080808000L, 0x0380808080808002L, -1L)
        CaseRunnable(17, ScatterTable(Array(16) { it }, m), ChangeObserver { seen.add(it) })()
        // Values are taken only from the slots the metadata words mark, in slot order; with
        // entries equal to their index, these are 0, 7 and 8.
        assertEquals(listOf(0, 7, 8), seen)
    }

    @Test
    fun enumDescriptorCachedOrBuilt() {
        val d = CaseRunnable(18, EnumCodec(SelectionHandle.values()), "H")() as EnumCodecDescriptor
        assertEquals(listOf("H", "CURSOR", "SELECTION_START", "SELECTION_END"), listOf(d.serialName) + d.names)
        // A codec that already holds a descriptor returns it as is instead of building one from
        // the enum constants.
        assertSame(d, CaseRunnable(18, EnumCodec(arrayOf(), d), "x")())
    }

    @Test
    fun collectsAlternativeNames() {
        fun d(vararg a: String?) = SimpleDescriptor("D", StructureKinds.OBJECT).apply {
            a.forEachIndexed { i, s -> element("e$i", listOfNotNull(s?.let { AlternativeNames(*it.split(",").toTypedArray()) })) }
        }
        // Without any alternative names, the shared empty map object is returned.
        assertSame(EmptyMapObject.INSTANCE, CaseRunnable(21, d(null), JsonFormat())())
        // Each alternative name maps to the index of its element.
        assertEquals(mapOf("a" to 0, "b" to 0, "c" to 1), CaseRunnable(21, d("a,b", "c"), JsonFormat())())
        val e = assertThrows(JsonSchemaException::class.java) { CaseRunnable(21, d("a", "a"), JsonFormat())() }
        assertEquals("The suggested name 'a' for property e1 is already one of the names for property e0 in D", e.message)
    }

    @Test
    fun resetsCountAfterCheck() {
        val h = CountHolder(5)
        val r = CaseRunnable(22, h, SessionInput())
        Preconditions.disposed = true
        // The disposed check runs before the reset, so a failure leaves the count at 5.
        assertThrows(IllegalStateException::class.java) { r() }
        Preconditions.disposed = false
        assertEquals(5, h.count)
        r()
        assertEquals(0, h.count)
    }

    @Test
    fun findsSlotPath() {
        val node = Any()
        val t = Any()
        val w = ObserverHolder(t)
        val tab = SlotTable(intArrayOf(0, SlotTables.NODE_FLAG, -1, 2, 0, 0, 0, 0, 1, 2), arrayOf(node, 1, 2, w))
        val h = CompositionHandle(InspectedComposer(tab, "r"))
        // The path runs from the wrapper holding t through the node up to the root "r"; a node is
        // found directly, and an unknown object gives an empty path.
        assertEquals(SlotPath(listOf(w, node, "r")), CaseRunnable(23, h, t)())
        assertEquals(SlotPath(listOf(node, "r")), CaseRunnable(23, h, node)())
        assertEquals(SlotPath(listOf()), CaseRunnable(23, h, Any())())
        // Every reader opened on the table is closed again.
        assertEquals(0, tab.openReaders)
    }

    @Test
    fun unregistersCameraCallbacksAndPacksSize() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        val got = ArrayList<Int>()
        val a = object : CameraAvailabilityListener() { override fun onCameraAvailable(id: String) { got.add(5) } }
        fun t(n: Int) = object : CameraAvailabilityTracker() { override fun onCameraAvailable(id: String) { got.add(n) } }
        val cbs = listOf(a, t(6), t(7), t(0))
        cbs.forEach { cm.registerAvailabilityCallback(it, null) }
        CaseRunnable(5, cm, a)()
        CaseRunnable(6, CameraManagerHolder(cm), cbs[1])()
        CaseRunnable(7, cm, cbs[2])()
        shadowOf(cm).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        // Kinds 5, 6 and 7 unregister their callbacks, the second through the holder, so only the
        // callback left registered reports the new camera.
        assertEquals(listOf(0), got)
        // Kind 9 scales the measured 1.5 and 4 by the density 2 and packs the result as 3 and 8.
        assertEquals(PackedSize(p(3f, 8f)), CaseRunnable(9, DensityScope(2f), { MeasureInput(1.5f, 4f) })())
    }
}
