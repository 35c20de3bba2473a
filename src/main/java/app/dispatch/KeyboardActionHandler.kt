/*
 * Turns an IME action code into behavior: a matching callback from keyboardActions runs first;
 * without one, codes 6 and 5 move focus and code 7 hides the software keyboard. keyboardActions
 * must be set before any code other than 0 or 1 is handled, or access throws.
 */
package app.dispatch

import app.focus.FocusManager
import app.focus.FocusOwner
import app.platform.DefaultSoftwareKeyboardController
import app.platform.SoftwareKeyboardController

class KeyboardActionHandler(
    @JvmField val softwareKeyboard: SoftwareKeyboardController?
) : KeyboardActionScope {

    lateinit var keyboardActions: KeyboardActions
    lateinit var focusManager: FocusManager

    /**
     * Codes 0 and 1 return false, and any code outside 0 to 7 throws IllegalStateException.
     * Example: 6 with no onNext moves focus and returns true.
     */
    fun performImeAction(imeAction: Int): Boolean {
        val action: ((Any?) -> Any?)?
        if (imeAction == 7) {
            action = keyboardActions.onDone
        } else if (imeAction == 2) {
            keyboardActions
            action = null
        } else if (imeAction == 6) {
            action = keyboardActions.onNext
        } else if (imeAction == 5) {
            keyboardActions
            action = null
        } else if (imeAction == 3) {
            action = keyboardActions.onSearch
        } else if (imeAction == 4) {
            keyboardActions
            action = null
        } else {
            if (imeAction == 1 || imeAction == 0) {
                action = null
            } else {
                throw IllegalStateException("invalid ImeAction")
            }
        }

        if (action != null) {
            action.invoke(this)
            return true
        }

        if (imeAction == 6) {
            (focusManager as FocusOwner).moveFocus(1, true)
            return true
        }

        if (imeAction == 5) {
            (focusManager as FocusOwner).moveFocus(2, true)
            return true
        }

        if (imeAction == 7) {
            val keyboard = softwareKeyboard
            // Without a keyboard controller, code 7 falls through and returns false.
            if (keyboard != null) {
                (keyboard as DefaultSoftwareKeyboardController).hide()
                return true
            }
        }
        return false
    }
}
