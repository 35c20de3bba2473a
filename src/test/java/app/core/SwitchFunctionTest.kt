/*
 * Exercises SwitchFunction, a one-argument function whose integer kind picks the action applied to
 * one captured target. The helper s builds and invokes it. Each test asserts on the returned value
 * or on the state the chosen branch changed in its target, often checking a refused or edge case
 * next to the normal one.
 */
package app.core

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CaptureResult.CONTROL_AE_MODE as AE
import app.observers.Disposable
import app.scanner.ResultCallback
import com.google.mlkit.vision.barcode.common.Barcode
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwitchFunctionTest {
  fun s(k: Int, t: Any?, a: Any?) = SwitchFunction(k, t).invoke(a)

  @Test fun graphsUntilClosed() {
    val h = ConfigHolder(CameraCore()); val cfg = D.j_2()
    val a = s(1, h, cfg) as CameraGraph; val b = s(1, h, cfg) as CameraGraph
    // Each graph id is "CameraGraph-" plus a counter; substring(12) drops that 12-character
    // prefix, so consecutive graphs differ by 1.
    assertEquals("CameraGraph-" + (a.id.a.substring(12).toInt() + 1), b.id.a); assertSame(cfg, b.config)
    h.core.closed = true; assertThrows(IllegalStateException::class.java) { s(1, h, cfg) }
  }

  @Test fun disposeInOrderUntilFailure() {
    val log = ArrayList<Int>()
    val l = listOf(Disposable { log += 1 }, Disposable { error("x") }, Disposable { log += 3 })
    // Disposables run in list order, and the first failure stops the rest, so the third never
    // runs.
    assertThrows(IllegalStateException::class.java) { s(2, l, null) }; assertEquals(listOf(1), log)
  }

  @Test fun clampedDelta() {
    val r = A0.b1_2(3f); r.b.i(5f)
    // Starting at 3 with 5 set through r.b, a delta of 4 consumes only 2 and r.a reads 5; starting
    // at 3, a delta of -5 consumes -3 and r.a reads 0.
    assertEquals(2f, s(4, r, 4f)); assertEquals(5f, r.a.h())
    r.a.i(3f); assertEquals(-3f, s(4, r, -5f)); assertEquals(0f, r.a.h())
  }

  @Test fun fraction() {
    val got = ArrayList<Any?>(); val cb = ResultCallback { got += it }
    for ((a, b, c, d) in listOf(listOf(9f, 9f, 9f, .3f), listOf(2f, 1f, 4f, null), listOf(2f, 1f, 1f, null),
        listOf(0f, 1f, 4f, null), listOf(4f, 1f, 4f, null), listOf(1f, 1f, 4f, null), listOf(8f, 1f, 4f, null))) s(6, cb, v.O_2(a!!, b!!, c!!, d))
    // A given fourth value is passed on as is; otherwise the result stays between 0 and 1, equal
    // second and third values give 0, and (2, 1, 4) gives 2/3.
    assertEquals(listOf(.3f, 2 / 3f, 0f, 0f, 1f, 0f, 1f).map { it.toDouble() }, got)
  }

  @Test fun barcodesMapped() {
    var got: Any? = null; val cb = ResultCallback { got = it }
    s(7, cb, listOf(Barcode("x", 1), Barcode("y"))); assertEquals(listOf("x", "y"), (got as List<Map<*, *>>).map { it["rawValue"] })
    // Each barcode becomes a map keyed by "rawValue", and an empty list still delivers an empty
    // list.
    s(7, cb, emptyList<Barcode>()); assertEquals(emptyList<Any>(), got)
  }

  @Test fun drawableFillsScope() {
    val dr = ColorDrawable(); val size = (30.5f.toRawBits().toLong() shl 32) or 20f.toRawBits().toLong()
    s(12, dr, object : m1.d_2 { override val density = 1f; override fun Z() = m1.DrawContext(k1.c_2(Canvas())); override fun d() = size })
    // The bounds take the draw scope's packed size, with 30.5 truncated to 30.
    assertEquals(android.graphics.Rect(0, 0, 30, 20), dr.bounds)
  }

  @Test fun traverseDataNode() {
    val h = ImageHolder().apply { pending = 1 }; val f = SwitchFunction(SwitchFunction(0, h), null)
    // A data node returns true and clears the holder's pending value, while any other node type
    // throws IllegalStateException.
    assertEquals(true, f(G0.a_2(1))); assertNull(h.pending)
    assertThrows(IllegalStateException::class.java) { f(object : D1.N0_2 {}) }
  }

  @Test fun frameMatches() {
    val m = mapOf(AE to listOf(1, 2))
    // A frame matches when each required key holds one of its allowed values, and empty
    // requirements match any frame.
    assertEquals(true, s(18, m, E.r_2(mapOf(AE to 2)))); assertEquals(false, s(18, m, E.r_2(mapOf(AE to 3))))
    assertEquals(true, s(18, emptyMap<Any, Any>(), E.r_2(mapOf())))
  }

  @Test fun pointerMovesSelection() {
    val v = T1.x_2(O1.AnnotatedString("ab"), 0, null); val st = L0.k0_2(v); val f = B.b_2(st)
    // Without a layout result the event stays unconsumed; once one is set, the event is consumed
    // and the position becomes 7 while the value is kept.
    val e = x1.v_2(7L); s(21, f, e); assertFalse(e.consumed)
    st.d = A0.s0_2().apply { layoutResult = A0.f1_2(A0.TextLayout("ab", 1f, 1f)) }
    s(21, f, e); assertTrue(e.consumed); assertEquals(7L, f.position); assertSame(v, f.value)
  }

  @Test fun linkStylesFilled() {
    val st = O1.S_2(); val own = O1.S_2()
    fun get(x: O1.c_2) = (s(24, st, O1.f_2(x, 0, 3)) as O1.f_2<*>).a
    // Links without a style take st, and a link with its own style keeps it.
    assertSame(st, (get(O1.n_2("u", null, 1)) as O1.n_2).b); assertSame(st, (get(O1.m("t", null, 1)) as O1.m).b)
    assertSame(own, (get(O1.n_2("u", own, 1)) as O1.n_2).b)
  }

  @Test fun recomposerShutdown() {
    val r = P0.E0_2(); val th = Exception(); var cancel: Throwable? = null; var then: Any? = null
    // With no runner job, the state goes straight to ShutDown and the close cause wraps th.
    s(26, r, th); assertEquals(P0.y0_2.ShutDown, r.state.flow.value); assertSame(th, r.closeCause!!.cause)
    r.runnerJob = object : G8.s0_2 {
      override fun b(cause: java.util.concurrent.CancellationException?) { cancel = cause }
      override fun t(handler: (Throwable?) -> Any?) = handler.also { then = it }
    }
    r.r = 1; s(26, r, th)
    // With a runner job, the state is only ShuttingDown, r.r ends up null, the job is cancelled
    // with th as the cause, and a DispatchFunction becomes its completion handler.
    assertEquals(P0.y0_2.ShuttingDown, r.state.flow.value); assertNull(r.r); assertSame(th, cancel!!.cause)
    assertTrue(then is DispatchFunction)
  }
}
