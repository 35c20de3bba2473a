/*
 * Drives DelegateCallback, whose integer first argument selects what invoke does with the stored
 * second one: fragment removal, self-referencing collection text, border drawing, node traversal,
 * clicks, scroll accumulation, future completion and lazy-list drags. Border cases pass a packed
 * size and read the returned draw result to see which drawing path was chosen.
 */
package com.stripe.android.paymentsheet.navigation

import android.graphics.Bitmap
import android.graphics.Path
import androidx.compose.ui.layout.Remeasurement
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.*
import border.*
import cachedraw.CachedBorderDraw
import com.google.common.util.concurrent.SettableFuture
import com.stripe.android.paymentsheet.paymentdatacollection.polling.d_2
import completion.ResultCompleter
import drawcache.*
import drawing.ContentDrawLambda
import drawresult.DrawResultHandle
import drawscope.*
import geom.RoundedBounds
import geometry.Bounds
import graphics.*
import java.util.AbstractMap.SimpleEntry
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.jvm.internal.Ref
import lazy.*
import node.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DelegateCallbackTest {
    /**
     * Packs two floats into a Long as the draw results hold sizes and offsets: x's raw bits in the
     * high 32, y's in the low 32.
     */
    private fun pk(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /**
     * Kind 21 draws a border; the 3f in the scope multiplies border widths, so a width of 2f comes
     * out as a 6f stroke.
     */
    private fun draw(n: BorderNode, w: Float = 100f, h: Float = 40f) =
        (DelegateCallback(21, n).invoke(DrawCacheScope(CacheParams(pk(w, h), LayoutDirection.Ltr), 3f)) as DrawResultHandle).block

    private fun node(w: Float, o: ShapeOutline, b: SolidColor? = null) = BorderNode(w, { _, _, _ -> o }, b)

    @Test
    fun removeFragment() {
        val v = FragmentContainerView(RuntimeEnvironment.getApplication()).apply { id = 5 }
        val fm = FragmentManager()
        fm.fragments.add(Fragment(5))
        assertSame(Unit, DelegateCallback(16, null).invoke(v))
        fm.isStateSaved = true
        DelegateCallback(16, fm).invoke(v)
        // While the manager's state is saved the fragment in container 5 stays; once it is not
        // saved the fragment is removed.
        assertEquals(1, fm.fragments.size)
        fm.isStateSaved = false
        DelegateCallback(16, fm).invoke(v)
        assertTrue(fm.fragments.isEmpty())
    }

    @Test
    fun selfReferenceText() {
        val c = object : AbstractCollection<Any?>() {
            override val size = 0
            override fun iterator() = emptyList<Any?>().iterator()
        }
        // A collection or map that meets itself prints a placeholder; other values print as their
        // usual text.
        assertEquals("(this Collection)", DelegateCallback(17, c).invoke(c))
        assertEquals("1", DelegateCallback(17, c).invoke(1))
        val m = object : AbstractMap<Any?, Any?>() { override val entries = emptySet<Map.Entry<Any?, Any?>>() }
        assertEquals("(this Map)=1", DelegateCallback(18, m).invoke(SimpleEntry(m, 1)))
        assertEquals("a=(this Map)", DelegateCallback(18, m).invoke(SimpleEntry("a", m)))
    }

    @Test
    fun borderRectAndRounded() {
        val rect = RectOutline(Bounds(0f, 0f, 1f, 1f))
        // A negative width gives a ContentDrawLambda rather than a border action.
        assertTrue(draw(node(-1f, rect)) is ContentDrawLambda)
        val s = draw(node(2f, rect)) as RectBorderDrawAction
        // The 6f stroke is inset by half its width: top-left 3,3 and size 100 - 6 by 40 - 6, i.e.
        // 94 by 34.
        assertEquals(listOf(pk(3f, 3f), pk(94f, 34f), 6f), listOf(s.topLeft, s.size, (s.style as StrokeStyle).width))
        assertEquals(pk(.5f, .5f), (draw(node(0f, rect)) as RectBorderDrawAction).topLeft)
        val f = draw(node(2f, rect), 10f, 5f) as RectBorderDrawAction
        // At 10 by 5 the 6f stroke leaves no inner space, so the rectangle is filled from 0,0 at
        // full size.
        assertEquals(listOf(0L, pk(10f, 5f), FillStyle.INSTANCE), listOf(f.topLeft, f.size, f.style))
        val r = pk(8f, 8f)
        val rr = draw(node(2f, RoundedOutline(RoundedBounds(0f, 0f, 100f, 40f, r, r, r, r)))) as RoundedBorderDrawAction
        // Equal corner radii stroke a rounded rectangle directly, keeping the radius r.
        assertEquals(listOf(false, r, 6f), listOf(rr.fillsShape, rr.cornerRadius, rr.strokeWidth))
        val n = node(2f, RoundedOutline(RoundedBounds(0f, 0f, 100f, 40f, r, 0L, r, r)))
        val d = draw(n) as d_2
        // One zero corner takes the path case, which draws the border path cached on the node.
        assertSame(n.cache!!.borderPath, d.path)
    }

    @Test
    fun borderGeneric() {
        val p = GraphicsPath().apply { internalPath.addRect(0f, 0f, 50.2f, 20.5f, Path.Direction.CW) }
        val brush = SolidColor(0x44112233L shl 32)
        val n = node(2f, GenericOutline(p), brush)
        assertTrue(draw(n, 10f, 5f) is DrawAction)
        val d = draw(n, 50f, 20f) as CachedBorderDraw
        val bmp = n.cache!!.imageBitmap!!.bitmap
        // The mask bitmap covers the path bounds rounded up, 50.2 by 20.5 to 51 by 21, and with a
        // solid brush it holds alpha only.
        assertEquals(listOf(51, 21, Bitmap.Config.ALPHA_8), listOf(bmp.width, bmp.height, bmp.config))
        // The tint filter carries the brush's color with alpha forced to 0xff.
        assertEquals(0xff112233L shl 32, d.colorFilter!!.color)
        draw(n, 50f, 20f)
        assertSame(bmp, n.cache!!.imageBitmap!!.bitmap)
        n.brush = null
        // A null brush switches to an ARGB_8888 bitmap and drops the filter.
        assertNull((draw(n, 50f, 20f) as CachedBorderDraw).colorFilter)
        val argb = n.cache!!.imageBitmap!!.bitmap
        assertEquals(Bitmap.Config.ARGB_8888, argb.config)
        n.brush = brush
        draw(n, 50f, 20f)
        // Going back to a solid brush reuses the ARGB_8888 bitmap rather than making a new ALPHA_8
        // one.
        assertSame(argb, n.cache!!.imageBitmap!!.bitmap)
    }

    @Test
    fun traversalClickAndScroll() {
        val found = Ref.BooleanRef()
        assertEquals(true, DelegateCallback(22, found).invoke(ScrollableNode(false)))
        assertEquals(false, DelegateCallback(22, found).invoke(ScrollableNode(true)))
        // Only a ScrollableNode built with false returns true; a true one or a plain
        // TraversableNode returns false.
        assertEquals(false, DelegateCallback(22, found).invoke(object : TraversableNode {}))
        var clicks = 0
        val c = ClickableNode(false) { clicks++ }
        DelegateCallback(23, c).invoke(null)
        c.enabled = true
        DelegateCallback(23, c).invoke(null)
        assertEquals(1, clicks)
        val s = ScrollPositionState(10, 20).apply { accumulator = .4f }
        // 0.4 + 2.7 = 3.1 moves the position by 3 to 13, keeps 0.1 and reports all 2.7 as used.
        assertEquals(2.7f, DelegateCallback(24, s).invoke(2.7f))
        assertEquals(13, s.position.intValue())
        assertEquals(.1f, s.accumulator, 1e-5f)
        // From 13 only 7 is left before 20, so 9 is cut to 7.
        assertEquals(7f, DelegateCallback(24, s).invoke(9f))
        assertEquals(20, s.position.intValue())
    }

    @Test
    fun completer() {
        val f = List(3) { SettableFuture.create<Any?>() }
        DelegateCallback(27, ResultCompleter(f[0])).invoke(null)
        DelegateCallback(27, ResultCompleter(f[1])).invoke(CancellationException())
        val e = RuntimeException()
        DelegateCallback(27, ResultCompleter(f[2])).invoke(e)
        // null completes with null, a CancellationException cancels, and any other throwable
        // becomes the failure cause.
        assertNull(f[0].get())
        assertTrue(f[1].isCancelled)
        assertSame(e, assertThrows(ExecutionException::class.java) { f[2].get() }.cause)
    }

    @Test
    fun lazyDrag() {
        val st = LazyState(MeasureResult(0, 12))
        assertEquals(-0f, DelegateCallback(28, st).invoke(-5f))
        st.scrollToBeConsumed = 1f
        // A nonzero scrollToBeConsumed on entry makes the call throw.
        assertThrows(IllegalStateException::class.java) { DelegateCallback(28, st).invoke(5f) }
        st.scrollToBeConsumed = 0f
        assertEquals(.3f, DelegateCallback(28, st).invoke(.3f))
        assertTrue(st.isDragging)
        st.scrollToBeConsumed = 0f
        val pre = ArrayList<Float>()
        st.prefetchListener = { d, _ -> pre.add(d) }
        st.approachLayoutInfo = MeasureResult(0, 12)
        assertEquals(5f, DelegateCallback(28, st).invoke(5f))
        assertEquals(5, st.layoutInfo().scrollOffset)
        assertEquals(5, st.approachLayoutInfo!!.scrollOffset)
        var re = 0
        st.remeasurer = object : Remeasurement { override fun forceRemeasure() { re++ } }
        // This 9 goes through the remeasurer once instead, returns -0f and leaves nothing pending.
        assertEquals(-0f, DelegateCallback(28, st).invoke(9f))
        assertEquals(listOf(-5f, 0f), pre)
        assertEquals(1, re)
        assertEquals(0f, st.scrollToBeConsumed)
    }
}
