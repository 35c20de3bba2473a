// Stand-in for the UI toolkit's focus system (the focus manager and the owner that moves focus between targets).
package app.focus

interface FocusManager

/** Holds the focusable targets in order and which of them has focus (-1: none). */
open class FocusOwner : FocusManager {
    val targets = mutableListOf<Any?>()
    var focusedIndex = -1

    /** Direction 1 moves to the next target, 2 to the previous one; wrap lets it go round the ends. */
    open fun moveFocus(direction: Int, wrap: Boolean): Boolean {
        if (targets.isEmpty()) return false
        var index = when (direction) {
            1 -> focusedIndex + 1
            2 -> if (focusedIndex < 0) targets.size - 1 else focusedIndex - 1
            else -> return false
        }
        if (index !in targets.indices) {
            if (!wrap) return false
            index = if (index < 0) targets.size - 1 else 0
        }
        focusedIndex = index
        return true
    }
}
