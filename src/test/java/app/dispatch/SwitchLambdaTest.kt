/*
 * Robolectric-backed tests for a lambda whose last argument selects the body. The bodies draw a
 * cursor line held inside the canvas, handle barcode scan results from camera frames, copy text
 * field inputs, deliver back-stack entries since a saved index, fold a pending scroll offset into
 * a running total, and register an activity result launcher into a holder. Each test builds small
 * fakes, calls the lambda and checks the recorded side effects.
 */
package app.dispatch

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwitchLambdaTest {
    private val txt = O1.AnnotatedString("")

    @Test
    fun drawsCursorSnappedInsideCanvas() {
        val lines = ArrayList<List<Float>>()
        // Records each drawn line's endpoints, stroke width and alpha.
        val cv = object : Canvas() {
            override fun drawLine(a: Float, b: Float, c: Float, d: Float, p: Paint) {
                lines.add(listOf(a, b, c, d, p.strokeWidth, p.alpha.toFloat()))
            }
        }
        val cur = J0.l().apply { c.i(1f) }
        val st = A0.s0_2().apply { layoutResult = A0.f1_2(A0.TextLayout("x".repeat(30), 9.2f, 20f)) }
        // The cursor is drawn at the given offset in opaque black, on a canvas 100 wide.
        fun draw(dp: Float, off: Int) = SwitchLambda(cur, T1.OffsetMapping { it }, T1.x_2(txt, off.toLong() shl 32, null), st, k1.U_2(0xFF000000L shl 32), 0)(
            object : D1.O_2 {
                override val density = dp
                override fun b() {}
                override fun Z() = m1.DrawContext(k1.c_2(cv))
                override fun d() = 100f.toRawBits().toLong() shl 32
            },
        )
        draw(1.5f, 1)
        draw(1f, 20)
        draw(0.4f, 0)
        cur.c.i(0f)
        draw(1f, 1)
        // Four draws give three lines, because zero cursor alpha draws nothing. The stroke is 3 at
        // density 1.5, 2 at 1, and 1 at 0.4. Offset 20 is held at 100 - 2 / 2 = 99, and offset 0
        // at 1 / 2 = 0.5, so the line stays within the canvas.
        assertEquals(listOf(listOf(10.5f, 0f, 10.5f, 20f, 3f, 255f), listOf(99f, 0f, 99f, 20f, 2f, 255f), listOf(0.5f, 0f, 0.5f, 20f, 1f, 255f)), lines)
    }

    @Test
    fun scansFrames() {
        val sc = C7.u_2()
        val got = ArrayList<Any?>()
        sc.c = { r, _, w, h -> got.add(listOf(r.size, w, h)) }
        sc.d = { got.add(it) }
        // A camera rotated 90 degrees, which makes a 4 by 3 input image report a width of 3 and a
        // height of 4.
        sc.i = Q.Camera(Q.CameraInfo(90))
        val busy = AtomicBoolean()
        // Each scan marks the scanner busy, and every outcome, failures included, must close the
        // image and clear the flag.
        fun scan(vararg v: String?, box: Rect? = null, none: Boolean = false) {
            val img = K.w0_2(40, 30)
            busy.set(true)
            SwitchLambda(sc, img, InputImage(4, 3), busy, Ref.ObjectRef<Any?>(), 1)(if (none) null else v.map { Barcode(it, 0, box) })
            assertTrue(img.closed && !busy.get())
        }
        // Two barcodes give one report of size 2. Repeating "a" alone and an empty result report
        // nothing new.
        scan("a", null)
        scan("a")
        scan()
        assertEquals(listOf("a"), sc.m)
        sc.s = listOf(0f, 0f, 0.5f, 0.5f)
        scan("b", box = Rect(30, 0, 40, 10))
        // The windowed scan and the null result together add a single error string for a
        // NullPointerException.
        scan(none = true)
        sc.s = null
        sc.c = { _, _, _, _ -> throw IllegalStateException("boom") }
        // A failing result callback is reported through the error callback with its message.
        scan("c")
        assertEquals(listOf(listOf(2, 3, 4), "java.lang.NullPointerException", "boom"), got)
    }

    @Test
    fun copiesInputs() {
        val core = J0.TextFieldCoreState().apply { a = J0.TextFieldNode().apply { E = 1; F = 2 } }
        E1.CompositionLocalsKt.LocalSoftwareKeyboardController.current = object : E1.SoftwareKeyboardController {}
        val t = J0.TextFieldInputs()
        val v = T1.x_2(txt, 0, null)
        val f = SwitchLambda(v, core, T1.j_2(), A.x0_2(null, null, null, 4), A0.A_2())
        f(t)
        // The inputs receive the value, the node's two fields and the current keyboard controller.
        assertEquals(listOf(v, 1, 2, E1.CompositionLocalsKt.LocalSoftwareKeyboardController.current), listOf(t.h, t.e, t.f, t.g))
        E1.CompositionLocalsKt.LocalSoftwareKeyboardController.current = null
        core.a = null
        f(t)
        // With no node and no controller, all three become null.
        assertEquals(listOf(null, null, null), listOf(t.e, t.f, t.g))
    }

    @Test
    fun deliversEntriesSinceLastIndex() {
        val done = Ref.BooleanRef()
        val es = ArrayList<Any?>(List(5) { h3.k_2(h3.z_2()) })
        val last = Ref.IntRef().apply { element = 2 }
        val nav = l3.h_2()
        val f = SwitchLambda(done, es, last, nav, Bundle(), 5)
        // An entry in the list delivers entries 2..4 as added, sets the done flag and moves the
        // saved index to the list size, 5.
        f(es[4])
        f(h3.k_2(h3.z_2()))
        val (a, b) = nav.navigations
        assertEquals(listOf(true, 5, es.subList(2, 5), (es[4] as h3.k_2).q), listOf(done.element, last.element, a.added, a.destination))
        // An entry not in the list navigates with f8.r_2.p as its added value.
        assertSame(f8.r_2.p, b.added)
    }

    @Test
    fun takesPendingOffsetIntoTotal() {
        val sl = K.i0_2()
        // The running total starts at 2, stored as raw float bits in the low 32 bits.
        val tot = Ref.ObjectRef<Any?>().apply { element = q0.n0_2(2f.toRawBits().toLong()) }
        val used = Ref.FloatRef()
        val left = Ref.BooleanRef()
        val f = SwitchLambda(sl, tot, used, q0.ScrollAxis(), left, 6)
        fun go(y: Float?): List<Any?> {
            if (y != null) (sl.g as I8.h_2).r(q0.n0_2(y.toRawBits().toLong()))
            return listOf(f(5f), used.element, left.element)
        }
        // With nothing pending, the call returns false and nothing is used.
        assertEquals(listOf(false, 0f, false), go(null))
        // Pending 3 brings the total to 2 + 3 = 5, which is not above the 5 passed in.
        assertEquals(listOf(true, 5f, false), go(3f))
        // Pending 1 brings it to 6, which exceeds 5 and sets the flag.
        assertEquals(listOf(true, 6f, true), go(1f))
    }

    @Test
    fun registersLauncherIntoHolder() {
        val got = ArrayList<Any?>()
        val reg = h.i_2()
        val c = i.b_2()
        val hold = e.a_2()
        val r = SwitchLambda(hold, reg, "k", c, P0.k0_2({ x: Any? -> got.add(x) }), 4)(object : P0.I_2 {}) as A0.T_2
        // The returned disposable has kind 4 and targets the holder, which now keeps the key and
        // the registry.
        assertEquals(listOf(4, hold, "k", reg), listOf(r.kind, r.target, hold.a!!.key, hold.a!!.registry))
        val (k, cb) = reg.callbacks.getValue("k")
        assertSame(c, k)
        // The registered callback forwards results to the function held in the state.
        cb.a("res")
        assertEquals(listOf("res"), got)
    }
}
