/*
 * Tests two bodies of a small callable. One records the derived-state dependencies read during
 * evaluation, at a nesting level, and rejects a derived state reading itself. The other places row
 * children, using a child's own alignment when it has one and otherwise the policy's.
 */
package app.dispatch

import org.junit.Assert.*
import org.junit.Test

class LayoutLambdaTest {
    @Test
    fun derivedStateReadLevels() {
        val self = P0.DerivedState()
        val deps = j0.MutableObjectIntMap()
        // A reader bound to its owning derived state, a depth counter of 3 and a dependency map.
        val read = LayoutLambda(self, X0.IntRef(3), deps, 1, 1)
        assertThrows(IllegalStateException::class.java) { read(self) }
        val a = object : b1.StateObject {}
        val b = object : b1.StateObject {}
        // b is already recorded at level 1 before any reads.
        deps.g(1, b)
        read(a)
        read(b)
        read("not a state")
        // The fresh state a is stored at 2, b keeps its existing 1, and the non-state value adds
        // no entry.
        assertEquals(2, deps.c[deps.d(a)])
        assertEquals(1, deps.c[deps.d(b)])
        assertEquals(2, deps.size)
    }

    @Test
    fun placesRowChildren() {
        // Aligns itself within the space: 100 - 20 gives y 80.
        val own = B1.Placeable(10, 20, t0.n0_2 { space, size, _ -> space - size })
        val plain = B1.Placeable(10, 40)
        // The policy centres: (100 - 40) / 2 gives y 30.
        val policy = t0.RowColumnMeasurePolicy { size, space -> (space - size) / 2 }
        // The x values come from the positions array, 0 and 10.
        LayoutLambda(arrayOf(own, plain), policy, 100, intArrayOf(0, 10))(B1.PlacementScope())
        assertEquals(listOf(0, 80, 10, 30), listOf(own.x, own.y, plain.x, plain.y))
        assertThrows(NullPointerException::class.java) {
            LayoutLambda(arrayOf(null), policy, 100, intArrayOf(0))(B1.PlacementScope())
        }
    }
}
