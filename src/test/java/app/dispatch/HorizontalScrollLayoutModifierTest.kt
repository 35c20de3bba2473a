/*
 * Exercises a layout modifier that measures its child at the child's full width and reports a
 * width capped by the incoming maximum. It then offsets the child horizontally so the cursor stays
 * visible, storing that offset in a shared position state. A second test pins down equality, which
 * depends on the position state, cursor index, text and layout provider.
 */
package app.dispatch

import org.junit.Assert.*
import org.junit.Test

class HorizontalScrollLayoutModifierTest {
    /**
     * Fifty characters of text, wide enough to overflow the 300-pixel maximum when laid out.
     */
    private val text = T1.D_2("x".repeat(50)) { it }

    /**
     * Runs measure and then placement, so the returned child has its final x. The child is
     * captured by overriding measure on a measurable whose natural size is w by 20, under
     * constraints of 0..300 wide and 0..100 high.
     */
    private fun place(m: HorizontalScrollLayoutModifier, w: Int): Pair<Int, B1.Placeable> {
        var child: B1.Placeable? = null
        val r = m.measure(B1.MeasureScope(), object : B1.Measurable(w, 20) {
            override fun measure(constraints: Long) = super.measure(constraints).also { child = it }
        }, c2.Constraints.a(0, 300, 0, 100, 0, 0))
        r.placementBlock(B1.PlacementScope())
        return r.width to child!!
    }

    @Test
    fun measureAndPlaceKeepCursorInView() {
        val pos = A0.b1_2()
        val layout = A0.f1_2(A0.TextLayout(text.a, 10f, 20f))
        // A 500-wide child in a 300 maximum gets the capped width 300 but keeps its own 500. With
        // cursor index 40 the stored scroll is 102, and the child is placed at its negation.
        val (w, child) = place(HorizontalScrollLayoutModifier(pos, 40, text) { layout }, 500)
        assertEquals(300, w)
        assertEquals(500, child.p)
        assertEquals(102f, pos.a.h())
        assertEquals(-102, child.x)
        // With no text layout and a child that fits (200 under 300), the reported width equals the
        // child's and no shift is applied.
        val (fw, fit) = place(HorizontalScrollLayoutModifier(A0.b1_2(), 0, text) { null }, 200)
        assertEquals(200, fw)
        assertEquals(0, fit.x)
    }

    @Test
    fun equalsAndHashCode() {
        val p = A0.b1_2()
        // The same lambda instance must be reused for equality, because a separately written
        // lambda compares unequal.
        val f = { null }
        val a = HorizontalScrollLayoutModifier(p, 1, text, f)
        assertEquals(a, HorizontalScrollLayoutModifier(p, 1, text, f))
        assertEquals(a.hashCode(), HorizontalScrollLayoutModifier(p, 1, text, f).hashCode())
        assertNotEquals(a, HorizontalScrollLayoutModifier(p, 1, text) { null })
        assertNotEquals(a, HorizontalScrollLayoutModifier(p, 2, text, f))
    }
}
