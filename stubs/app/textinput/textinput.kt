// Stand-in for Compose UI's text-input value types (library code).
package app.textinput

import app.text.AnnotatedString
import app.text.TextRange

/** A text field's content: its text, its packed selection and the optional composing range. */
data class TextFieldValue(
    @JvmField val annotatedString: AnnotatedString,
    @JvmField val selection: Long = 0L,
    @JvmField val composition: TextRange? = null,
)
