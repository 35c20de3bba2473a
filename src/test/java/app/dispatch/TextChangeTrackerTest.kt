/*
 * Checks TextChangeTracker's undo chain of TaggedPairs, each holding a TextFieldValue in second
 * and the older entry in first; only a change of text pushes a new head.
 */
package app.dispatch

import app.structures.TaggedPair
import app.text.AnnotatedString
import app.textinput.TextFieldValue
import org.junit.Assert.*
import org.junit.Test

class TextChangeTrackerTest {
    private fun v(s: String, sel: Long = 0) = TextFieldValue(AnnotatedString(s), sel)

    @Test
    fun recordsEdits() {
        val t = TextChangeTracker()
        t.recordEdit(v("ab"))
        val first = t.undoHead!!
        t.undoTail = TaggedPair(3, null, null)
        t.pendingMerge = true
        t.recordEdit(v("ab"))
        assertFalse(t.pendingMerge)
        assertNotNull(t.undoTail)
        t.recordEdit(v("ab", 5))
        assertSame(first, t.undoHead)
        // Same text with a new selection rewrites the head in place.
        assertEquals(v("ab", 5), first.second)
        t.recordEdit(v("abc"))
        assertNull(t.undoTail)
        assertSame(first, t.undoHead!!.first)
        // Only text changes add to the count: 2 for "ab", then 3 for "abc".
        assertEquals(5, t.charCount)
    }

    @Test
    fun trimsOldestPast100000() {
        val t = TextChangeTracker()
        t.recordEdit(v("a".repeat(50000)))
        t.recordEdit(v("b".repeat(50000)))
        t.recordEdit(v("c"))
        val b = t.undoHead!!.first as TaggedPair
        assertEquals(v("b".repeat(50000)), b.second)
        // 50000 + 50000 + 1 passes 100000, so the oldest entry is cut off below "b".
        assertNull(b.first)
    }
}
