/*
 * Covers keyboard options made of an autocorrect flag, a capitalization, a keyboard type and an
 * IME action. It checks a constructor whose last int is a mask that resets chosen fields to their
 * unset values, the fallback values used when converting to IME options, and field-wise equality.
 */
package app.dispatch

import app.intl.HintLocales
import app.textinput.ImeOptions
import org.junit.Assert.*
import org.junit.Test

class KeyboardOptionsTest {
    @Test
    fun maskConstructor() {
        // Mask 0 keeps 2, 3 and 4 as given, and this constructor always leaves autocorrect null.
        val kept = KeyboardOptions(2, 3, 4, 0)
        assertEquals(listOf(null, 2, 3, 4), listOf(kept.autoCorrectEnabled, kept.capitalization, kept.keyboardType, kept.imeAction))
        // Mask 13 = 1 + 4 + 8 resets capitalization to -1, keyboard type to 0 and IME action to
        // -1.
        assertEquals(KeyboardOptions(null, -1, 0, -1), KeyboardOptions(2, 3, 4, 13))
        // Mask 4 resets only the keyboard type, to 0.
        assertEquals(KeyboardOptions(null, 2, 0, 4), KeyboardOptions(2, 3, 4, 4))
    }

    @Test
    fun toImeOptionsFallsBack() {
        // Unset values fall back to true, 0, 1 and 1, and the boolean argument appears in the
        // third position.
        assertEquals(ImeOptions(true, 0, true, 1, 1, HintLocales.EMPTY), KeyboardOptions.Default.toImeOptions(true))
        // Values that are set pass through unchanged.
        assertEquals(ImeOptions(false, 2, false, 7, 6, HintLocales.EMPTY), KeyboardOptions(false, 2, 7, 6).toImeOptions(false))
    }

    @Test
    fun equalsAndHashCode() {
        val a = KeyboardOptions(true, 1, 2, 3)
        assertEquals(a, KeyboardOptions(true, 1, 2, 3))
        assertEquals(a.hashCode(), KeyboardOptions(true, 1, 2, 3).hashCode())
        // Changing any single field, or comparing with another type, breaks equality.
        for (o in listOf(KeyboardOptions(null, 1, 2, 3), KeyboardOptions(true, 0, 2, 3),
                KeyboardOptions(true, 1, 5, 3), KeyboardOptions(true, 1, 2, 4), "x")) {
            assertNotEquals(a, o)
        }
    }
}
