/*
 * Keeps a newest-first chain of text field states in TaggedPair nodes, where first links to the
 * older node and second holds the value. recordEdit either refreshes the newest node or pushes a
 * new one, and it trims the oldest node once the running character total passes 100000.
 */
package app.dispatch

import app.structures.TaggedPair
import app.textinput.TextFieldValue

class TextChangeTracker {
    @JvmField
    var undoHead: TaggedPair? = null
    @JvmField
    var undoTail: TaggedPair? = null
    @JvmField
    var charCount: Int = 0
    @JvmField
    var lastEditTime: Long? = null
    @JvmField
    var pendingMerge: Boolean = false

    fun recordEdit(value: TextFieldValue) {
        pendingMerge = false

        // Check if this is the same state we already have
        if (value == (undoHead?.second as TextFieldValue?)) return

        val newText = value.annotatedString.text
        val headValue = undoHead?.second as TextFieldValue?

        if (newText == headValue?.annotatedString?.text) {
            // Same text: the newest entry is updated in place
            val head = undoHead
            if (head != null) {
                head.second = value
                return
            }
        } else {
            val currentHead = undoHead
            // A push clears undoTail and adds the whole new text length, not just the change, to
            // charCount: pushing "abc" adds 3.
            undoHead = TaggedPair(3, currentHead, value)
            undoTail = null
            charCount += value.annotatedString.text.length

            if (charCount > 100000) {
                var node: TaggedPair? = undoHead

                // Trimming needs at least two nodes, and only one node is dropped per call.
                if ((node?.first as TaggedPair?) != null) {
                    // Walk to the second-to-last entry and drop the oldest one
                    while (((node?.first as TaggedPair?)?.first as TaggedPair?) != null) {
                        node = node?.first as TaggedPair?
                    }

                    node?.first = null
                    return
                }
            }
        }
    }
}
