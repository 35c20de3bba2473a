/*
 * Drives DispatchFunction, a one-argument function built from an integer kind and two captured
 * objects, through most of its kinds. The helper d builds one and invokes it with the third value.
 * Each test then asserts on the captured objects or on the return value. Rec logs every argument
 * it gets, L turns a lambda into a no-argument function, Cv logs draw calls, and Sc is a draw
 * scope whose b() logs "content".
 */
package app.core

import android.graphics.*
import android.webkit.JsPromptResult
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.stripe.android.model.PaymentMethod.Type.*
import com.stripe.android.paymentsheet.PaymentSheet.TermsDisplay.*

class Rec : (Any?) -> Any? { val got = ArrayList<Any?>(); override fun invoke(p1: Any?): Any? { got += p1; return p1 } }
class L(val f: () -> Any?) : () -> Any? { override fun invoke() = f() }
/**
 * Logs "img" for each bitmap and a radius-with-style pair for each circle, so draw calls can be
 * compared as plain values.
 */
class Cv : Canvas() {
  val log = ArrayList<Any>()
  override fun drawBitmap(b: Bitmap, l: Float, t: Float, p: Paint?) { log += "img" }
  override fun drawCircle(x: Float, y: Float, r: Float, p: Paint) { log += r to p.style }
}
class Sc(val cv: Cv = Cv(), override val density: Float = 1f) : D1.O_2 {
  override fun b() { cv.log += "content" }
  override fun Z() = m1.DrawContext(k1.c_2(cv))
  override fun d() = 0L
}

@RunWith(RobolectricTestRunner::class)
class DispatchFunctionTest {
  fun d(k: Int, o: Any?, p: Any?, a: Any?) = DispatchFunction(k, o, p).invoke(a)
  /**
   * Packs x into the upper 32 bits and y into the lower ones; for example, xy(3, 4) is 3 shl 32 or
   * 4.
   */
  fun xy(x: Int, y: Int) = c2.j_2((x.toLong() shl 32) or y.toLong())

  @Test fun continuationsAndJobs() {
    val c = A.w0_2(); val r = G8.r_2(); val s = G8.r_2(); val o = G8.r_2(); c.f += listOf(r, o)
    // Kind 0 completes the listed continuation normally when the argument is null and removes it
    // from c.f, leaving o there; an exception argument completes it exceptionally.
    d(0, listOf(r), c, null)
    val e = Exception(); d(0, listOf(s), c, e)
    assertTrue(r.deferred.isCompleted && o in c.f && r !in c.f)
    assertSame(e, s.deferred.getCompletionExceptionOrNull())
    val q = A.o1_2(); val j = G8.JobHandle(Job()); q.jobs += j
    // Kind 1 removes the given job handle from q.jobs.
    d(1, q, j, Exception()); assertTrue(q.jobs.isEmpty())
  }

  @Test fun changedValueOnly() {
    val cb = Rec(); val v = T1.x_2(O1.AnnotatedString("a"), 0, null)
    // The callback fires only on the second call, where the held value differs from v, and it
    // receives v.
    d(2, v.copy(), cb, v); d(2, v.copy(b = 1), cb, v)
    assertEquals(listOf(v), cb.got)
  }

  @Test fun overlayAfterContent() {
    val q = A0.s0_2(); val img = k1.o_2(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    val a = Sc(); d(3, q, img, a)
    q.t.value = true; val b = Sc(); d(3, q, img, b)
    // The image is drawn only once q.t is true, and then after the content.
    assertEquals(listOf("content"), a.cv.log); assertEquals(listOf("content", "img"), b.cv.log)
  }

  @Test fun placements() {
    val (a, b, n) = List(3) { B1.Placeable() }
    // For a, the lambda yields offset (3, 4); for b, the null lambda places it at the origin; the
    // null mapping in the next call leaves n unplaced.
    d(4, listOf(a, b), A0.v0_2 { Pair(it, if (it === a) L { xy(3, 4) } else null) }, B1.PlacementScope())
    d(4, listOf(n), A0.v0_2(null), B1.PlacementScope())
    assertTrue(a.x == 3 && a.y == 4 && b.placed && b.x == 0 && !n.placed)
    val (e, f, g) = List(3) { B1.Placeable() }
    d(7, arrayListOf(Pair(e, xy(1, 2))), arrayListOf(Pair(f, L { xy(5, 6) }), Pair(g, null)), B1.PlacementScope())
    // Kind 7 places fixed offsets from the first list and lambda offsets from the second, where
    // null again means the origin; null lists are accepted without error.
    d(7, null, null, B1.PlacementScope())
    assertTrue(e.x == 1 && e.y == 2 && f.x == 5 && f.y == 6 && g.placed && g.x == 0)
  }

  fun shape(text: String, ends: IntArray): k1.B_2 {
    val boxes = listOf(j1.c_2(40f, 25f, 50f, 35f), j1.c_2(10f, 25f, 20f, 35f), j1.c_2(0f, 0f, 1f, 1f))
    val lay = O1.Q_2(O1.TextLayoutInput(O1.AnnotatedString("abc")), O1.MultiParagraph(ends), boxes)
    return k1.B_2().also { d(6, A0.l1_2(P0.k0_2(lay), O1.AnnotatedString(text)), O1.f_2("u", 0, 2), it) }
  }
  /**
   * Reads the translation of the shape's matrix from entries 2 and 5 of its nine values.
   */
  fun shift(g: k1.B_2) = FloatArray(9).also { (g.shape as A0.k1_2).a.d!!.getValues(it) }.let { floatArrayOf(it[2], it[5]) }

  @Test fun linkPathMovedToOrigin() {
    // On one line, the two boxes span x 10 to 50 and y 25 to 35, so the path is moved by (-10,
    // -25) to start at the origin and clipping is on.
    val same = shape("abc", intArrayOf(3)); assertArrayEquals(floatArrayOf(-10f, -25f), shift(same), 0f); assertTrue(same.clip)
    // When the line ends split the text, the x shift is 0 and only the y shift of -25 remains.
    assertArrayEquals(floatArrayOf(0f, -25f), shift(shape("abc", intArrayOf(1, 3))), 0f)
    // Text that differs from the layout's text gives no shape and no clipping.
    val stale = shape("abd", intArrayOf(3)); assertNull(stale.shape); assertFalse(stale.clip)
  }

  @Test fun intForcedWhenPending() {
    val got = ArrayList<Int>(); val s = C7.u_2(); val w = C7.w_2 { got += it }
    d(8, w, s, 5); s.q = 1; d(8, w, s, null)
    // With s.q set, a null argument still sends an int (here 2); with s.q null, the same call
    // throws NullPointerException.
    assertEquals(listOf(5, 2), got)
    s.q = null; assertThrows(NullPointerException::class.java) { d(8, w, s, null) }
  }

  @Test fun unpostAndPaneTitle() {
    val h = android.os.Handler(android.os.Looper.getMainLooper()); var ran = ""; val a = A.g_2 { ran += "a" }
    h.post(a); h.post(A.g_2 { ran += "b" }); d(9, H8.d_2(h), a, null)
    // Kind 9 removes a from the handler before the looper runs, so only b runs.
    org.robolectric.Shadows.shadowOf(h.looper).idle(); assertEquals("b", ran)
    var n = 0; val q = L1.A_2(); d(13, "t", L { n++ }, q); assertEquals("t", q.values[L1.m.paneTitle])
    // Kind 13 sets the pane title and adds an action that runs the given lambda once and reports
    // true.
    assertEquals(true, ((q.values[L1.m.b] as L1.a_2).b as G.t_2).invoke()); assertEquals(1, n)
  }

  @Test fun matchSpan() {
    val first = kotlin.jvm.internal.Ref.IntRef().apply { element = -1 }; val end = kotlin.jvm.internal.Ref.IntRef()
    val out = "abcxxxabcxxx".replace(Regex("x+")) { d(10, first, end, C8.i_2(it)) as String }
    // Used as a regex replacement, kind 10 returns an empty string per match, sets first from -1
    // to the first match start 3, and records the last match end 12.
    assertEquals("abcabc", out); assertEquals(3, first.element); assertEquals(12, end.element)
  }

  @Test fun closeUnlessRefused() {
    var ran = 0; var closed = 0; val m = object : D0.g_2 { override fun close() { closed++ } }
    for (c in listOf(null, L0.o0_2 { false }, L0.o0_2 { true })) d(11, L { ran++ }, c, m)
    // The action runs on all three calls, while m is closed on only two, so one of the supplied
    // callbacks prevents the close.
    assertEquals(3, ran); assertEquals(2, closed)
  }

  @Test fun sheetActions() {
    fun keys(v: M0.x1_2, half: Boolean): Set<Any> {
      val anchors = M0.DraggableAnchors(if (half) mapOf(M0.x1_2.HalfExpanded to 1f) else mapOf())
      val q = L1.A_2(); d(12, M0.w1_2(M0.AnchoredDraggableState(P0.k0_2(v), anchors)), CoroutineScope(Job()), q)
      return q.values.keys
    }
    // Kind 12 adds no actions while the sheet is hidden; otherwise it adds dismiss, plus one more
    // action that depends on the expanded state, but only when a half-expanded anchor exists.
    assertEquals(setOf<Any>(), keys(M0.x1_2.Hidden, true))
    assertEquals(setOf(L1.m.dismiss, L1.m.t), keys(M0.x1_2.HalfExpanded, true))
    assertEquals(setOf(L1.m.dismiss, L1.m.u), keys(M0.x1_2.Expanded, true))
    assertEquals(setOf(L1.m.dismiss), keys(M0.x1_2.Expanded, false))
  }

  @Test fun radioCircles() {
    fun draw(extra: Float) = Sc(density = 2f).also {
      d(14, P0.k0_2(k1.s_2(0xFF00FF00L shl 32)), P0.k0_2(c2.f_2(extra)), it)
    }.cv.log
    assertEquals(listOf(18f to Paint.Style.STROKE), draw(0f))
    // A nonzero extra value adds a filled circle of radius 4 after the stroked ring of radius 18.
    assertEquals(listOf(18f to Paint.Style.STROKE, 4f to Paint.Style.FILL), draw(3f))
  }

  @Test fun observerOptional() {
    val y = P0.y_2(); val o = j0.I_2()
    d(16, y, o, 1); d(16, y, null, 2)
    // Kind 16 always writes the value to y, but adds it to o only when an observer is given.
    assertEquals(setOf(1, 2), y.writes); assertEquals(setOf(1), o.items)
  }

  @Test fun shutdownCause() {
    val r = P0.E0_2(); val cause = Exception(); val err = Exception()
    d(17, r, cause, err); d(17, r, cause, CancellationException())
    // err is attached to cause as suppressed while the CancellationException is not, and cause
    // becomes the close cause.
    assertArrayEquals(arrayOf(err), cause.suppressed); assertSame(cause, r.closeCause)
    d(17, r, null, err); assertNull(r.closeCause); assertEquals(P0.y0_2.ShutDown, r.state.flow.value)
  }

  fun res(vararg w: Int, loader: (S1.Font) -> Any? = { it.a }) = S1.j_2(object : S1.FontLoader { override fun f(font: S1.Font) = loader(font) },
    S1.FontListAdapter(S1.TypefaceCache(), CoroutineScope(Job())), S1.PlatformResolver(), Rec())
  /**
   * Kind 19 resolves a request for family fam at weight w and returns the value of the result.
   */
  fun font(r: S1.j_2, fam: Any?, w: Int) = (d(19, r, S1.D_2(fam, S1.FontWeight(w), 0, null), Rec()) as S1.F_2).value
  fun pick(w: Int, vararg ws: Int) = font(res(), S1.l(ws.map { S1.Font(it, S1.FontWeight(it)) }), w)

  @Test fun fontWeightRules() {
    // Below 400, a lighter font wins and the lightest heavier one is the fallback: 350 picks 300,
    // and 200 picks 300.
    assertEquals(300, pick(350, 300, 450, 600)); assertEquals(300, pick(200, 300, 450))
    // Above 500, a heavier font wins, else the heaviest lighter one: 550 picks 600, and 700 picks
    // 450.
    assertEquals(600, pick(550, 300, 450, 600)); assertEquals(450, pick(700, 300, 450))
    // Between 400 and 500, a heavier weight up to 500 is tried first, then lighter, then heavier:
    // 420 picks 450, and 480 with 300 and 600 picks 300.
    assertEquals(450, pick(420, 300, 450, 600)); assertEquals(300, pick(480, 300, 600))
    assertEquals(600, pick(480, 600, 700))
  }

  @Test fun fontFallbackAndCache() {
    var calls = 0; val fam = S1.l(listOf(S1.Font("a", S1.FontWeight(400))))
    val nul = res(loader = { calls++; null }); val req = font(nul, fam, 400); font(nul, fam, 400)
    // A loader returning null is called once for two identical requests, the request itself comes
    // back as the result, and the callback sees both lookups.
    assertEquals(1, calls); assertTrue(req is S1.D_2 && (nul.f as Rec).got.size == 2)
    // A throwing loader also yields the request, and a family that is not a font list throws
    // IllegalStateException.
    assertTrue(font(res(loader = { error("x") }), fam, 400) is S1.D_2)
    assertThrows(IllegalStateException::class.java) { font(res(), "other", 400) }
  }

  @Test fun resultStoredOrRemoved() {
    val q = O3.p_2(); val key = S1.D_2(null, S1.FontWeight(400), 0, null); val ok = S1.F_2(1, true)
    d(20, q, key, ok); assertSame(ok, q.cache.f(key))
    // A result flagged true is cached under its key, and one flagged false removes the key.
    d(20, q, key, S1.F_2(1, false)); assertNull(q.cache.f(key))
  }

  @Test fun commandLines() {
    val c = T1.a_2(O1.AnnotatedString("hello"), 1); val o = O3.p_2()
    // Kind 21 prefixes the command equal to the current one with " > " and all others with three
    // spaces.
    assertEquals(" > CommitTextCommand(text.length=5, newCursorPosition=1)", d(21, c, o, c))
    assertEquals("   SetComposingTextCommand(text.length=2, newCursorPosition=3)", d(21, c, o, T1.v_2(O1.AnnotatedString("ab"), 3)))
    assertEquals("   FinishComposingTextCommand()", d(21, null, o, T1.h_2()))
    assertEquals("   DeleteAllCommand()", d(21, null, o, T1.d_2()))
    assertEquals("   Unknown EditCommand: {anonymous EditCommand}", d(21, null, o, object : T1.g_2 {}))
  }

  @Test fun termsDisplay() {
    val m = LinkedHashMap<Any?, Any?>()
    val g = b4.g_2(mapOf("card" to "automatic", "link" to "never", "sepa_debit" to "x", "zz" to "never"))
    for (k in listOf("card", "link", "sepa_debit", "zz")) d(22, g, m, k)
    // Unknown method codes such as "zz" and unknown display values such as "x" are skipped.
    assertEquals(mapOf(Card to AUTOMATIC, Link to NEVER), m)
  }

  @Test fun useCaseConfigs() {
    val u = K.H0_2(); val m = hashMapOf<Any?, Any?>(u to W.d_2(mapOf(1 to 2), mapOf(1 to 0, 3 to 4)))
    // Kind 23 merges the two maps kept for the use case, with the first winning for the shared key
    // 1; an unknown use case throws IllegalArgumentException.
    assertEquals(mapOf(1 to 2, 3 to 4), d(23, m, Q.C_2(), u))
    assertThrows(IllegalArgumentException::class.java) { d(23, m, Q.C_2(), K.H0_2()) }
  }

  @Test fun promptAnswered() {
    val p = JsPromptResult {}; val n = JsPromptResult {}; val e = Exception()
    d(24, null, p, b8.M_2("v", null, false)); d(24, null, n, b8.M_2(null, null, false))
    // A value confirms the prompt with that string and a null value cancels it; an exception given
    // with true as the third value is rethrown as is.
    assertTrue(p.result && p.stringResult == "v" && !n.result)
    assertSame(e, assertThrows(Exception::class.java) { d(24, null, p, b8.M_2(null, e, true)) })
  }
}
