/*
 * Checks how IME action codes are dispatched. A user callback supplied for a code runs instead of
 * the default behaviour. Without one, the defaults move focus forward or back, or hide the
 * software keyboard. Codes without a default report false, and an unknown code throws.
 */
package app.dispatch

import app.focus.FocusOwner
import app.platform.DefaultSoftwareKeyboardController
import org.junit.Assert.*
import org.junit.Test

class KeyboardActionHandlerTest {
    /**
     * The keyboard starts visible so that hiding it can be observed.
     */
    private val keyboard = DefaultSoftwareKeyboardController().apply { visible = true }
    /**
     * Three focus targets with the middle one focused, so moves in both directions show up.
     */
    private val focus = FocusOwner().apply { targets.addAll(listOf("a", "b", "c")); focusedIndex = 1 }

    /**
     * Passing null for kb builds a handler with no keyboard controller.
     */
    private fun handler(actions: KeyboardActions, kb: DefaultSoftwareKeyboardController? = keyboard) =
        KeyboardActionHandler(kb).also { it.keyboardActions = actions; it.focusManager = focus }

    @Test
    fun userCallbackFirst() {
        val seen = mutableListOf<Any?>()
        // The third callback records its argument, which turns out to be the handler itself (code
        // 3).
        val h = handler(KeyboardActions({ seen += "done" }, { seen += "next" }, { seen += it }))
        assertTrue(h.performImeAction(7) && h.performImeAction(6) && h.performImeAction(3))
        assertEquals(listOf("done", "next", h), seen)
        // The user callbacks replaced the defaults, so neither the keyboard nor the focus changed.
        assertTrue(keyboard.visible)
        assertEquals(1, focus.focusedIndex)
    }

    @Test
    fun defaultHandling() {
        val h = handler(KeyboardActions())
        // With no user callbacks, code 6 moves focus forward (1 to 2) and code 5 moves it back (2
        // to 1).
        assertTrue(h.performImeAction(6))
        assertEquals(2, focus.focusedIndex)
        assertTrue(h.performImeAction(5))
        assertEquals(1, focus.focusedIndex)
        assertTrue(h.performImeAction(7))
        assertFalse(keyboard.visible)
        // Code 7 hides the keyboard, but without a controller there is nothing to hide, so it
        // returns false.
        assertFalse(handler(KeyboardActions(), null).performImeAction(7))
        for (code in listOf(0, 1, 2, 3, 4)) assertFalse(h.performImeAction(code))
        assertThrows(IllegalStateException::class.java) { h.performImeAction(8) }
    }
}
