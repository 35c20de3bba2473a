/*
 * Checks several bodies of a composable-style lambda selected by its first argument. They cover
 * remembering a min-size state that is updated in place as density changes, measuring with that
 * min size coerced into constraints, updating the selection from transformed offsets, collecting a
 * flow, and building a magnifier element whose size state survives recomposition. Every composable
 * case runs against one shared composer whose locals are set before each call.
 */
package app.dispatch

import org.junit.Assert.*
import org.junit.Test

class ScreenLambdaTest {
    private val c = P0.r_2()
    private fun den(d: Float): c2.c_2 = object : c2.c_2 { override val density = d }
    /**
     * Sets the density local, then invokes the selected body with the shared composer c.
     */
    private fun run(kind: Int, cap: Any?, d: Float): Any? {
        c.locals[E1.CompositionLocalsKt.LocalDensity] = den(d)
        return ScreenLambda(kind, cap)(d1.n_2.a, c, 0)
    }

    @Test
    fun updatesMinSizeInPlace() {
        c.locals[E1.CompositionLocalsKt.LocalFontFamilyResolver] = S1.j_2(
            object : S1.FontLoader { override fun f(font: S1.Font) = null },
            S1.FontListAdapter(S1.TypefaceCache(), kotlinx.coroutines.CoroutineScope(kotlin.coroutines.EmptyCoroutineContext)),
            S1.PlatformResolver(),
            object : (Any?) -> Any? { override fun invoke(p: Any?) = p },
        )
        c.locals[E1.CompositionLocalsKt.LocalLayoutDirection] = c2.m.Ltr
        val st = O1.V_2(O1.SpanStyle(fontSize = 10f))
        val m = (run(0, st, 2f) as B1.LayoutElement).measureBlock as ScreenLambda
        val ms = m.captured as A0.c1_2
        assertEquals(O1.V_2(st.a, c2.m.Ltr), ms.d)
        assertEquals(S1.D_2(null, S1.FontWeight.w, 0, null), ms.e)
        // At density 2 the min size is 200 by 20, width in the high 32 bits and height in the low
        // 32 bits.
        assertEquals((200L shl 32) or 20L, ms.f)
        // The second run returns the same measure block and updates its state to the density-3
        // size, rather than building a new one.
        assertSame(m, (run(0, st, 3f) as B1.LayoutElement).measureBlock)
        assertEquals((300L shl 32) or 30L, ms.f)
    }

    @Test
    fun measuresWithCoercedMinSize() {
        val ms = A0.c1_2().apply { f = (120L shl 32) or 20L }
        val k = c2.Constraints(c2.Constraints.a(0, 100, 0, 30, 0, 0L))
        val r = ScreenLambda(1, ms)(B1.MeasureScope(), B1.Measurable(5, 5), k) as B1.MeasureResult
        // A min width of 120 is coerced to the maximum of 100, while a height of 20 fits within
        // 30.
        assertEquals(listOf(100, 20), listOf(r.width, r.height))
    }

    @Test
    fun setsSelectionFromOffsets() {
        val sent = ArrayList<Any?>()
        val t = O1.AnnotatedString("hello")
        val mgr = L0.k0_2(T1.x_2(t, 0, null))
        val k = object : T1.TwoWayOffsetMapping {
            // Offsets are doubled one way and halved back, so transformed (2, 6) maps to original
            // (1, 3).
            override fun originalToTransformed(offset: Int) = offset * 2
            override fun transformedToOriginal(offset: Int) = offset / 2
        }
        val model = J0.i_2(T1.x_2(t, O1.K_2.b(1, 2), null), A0.s0_2().apply { v = { sent.add(it) } }, true, k, mgr)
        // Returns the selection result together with the manager's toolbar flag and handle state
        // after each call.
        fun go(a: Int, b: Int, o: Boolean) = listOf(ScreenLambda(4, model)(a, b, o), mgr.toolbarShown, mgr.handleState)
        val sel = A0.d0_2.Selection
        mgr.h(true)
        // Transformed (2, 4) maps back to (1, 2), the current selection, so nothing changes and
        // false is returned.
        assertEquals(listOf(false, true, sel), go(2, 4, false))
        assertEquals(listOf(false, false, A0.d0_2.None), go(2, 7, true))
        assertEquals(listOf(true, true, sel), go(2, 6, false))
        assertEquals(listOf(true, false, A0.d0_2.None), go(3, 3, true))
        // Only the third and fourth calls sent a value, (1, 3) and then (3, 3).
        assertEquals(listOf(T1.x_2(t, O1.K_2.b(1, 3), null), T1.x_2(t, O1.K_2.b(3, 3), null)), sent)
        model.J = false
        // With the model flag off, the call reports false.
        assertEquals(false, go(0, 1, true)[0])
    }

    @Test
    fun collectsEachSentValue() {
        val flow = I8.h_2()
        flow.r("a")
        flow.r("b")
        val got = ArrayList<Any?>()
        // Collects the queued values in the order they were sent.
        ScreenLambda(3, flow)(O8.d_2 { got.add(it) }, null, null)
        assertEquals(listOf("a", "b"), got)
    }

    @Test
    fun magnifierSharesSizeState() {
        val mgr = L0.k0_2(T1.x_2(O1.AnnotatedString(""), 0, null))
        val a = run(5, mgr, 1f) as A0.MagnifierElement
        val b = run(5, mgr, 2f) as A0.MagnifierElement
        val size = (a.a as A0.m).b as P0.h1_2
        assertEquals(c2.l(0L), size.value)
        // The size state is remembered across runs, while the size callback is new each time.
        assertSame(a.a, b.a)
        assertNotSame(a.b, b.b)
        b.b((2f.toRawBits().toLong() shl 32) or 3f.toRawBits().toLong())
        // A 2 by 3 size at density 2 is stored as 4 by 6.
        assertEquals(c2.l((4L shl 32) or 6L), size.value)
    }
}
