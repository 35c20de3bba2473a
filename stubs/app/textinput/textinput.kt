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

/** What the input method is asked for; the Int fields hold the codes of the classes below. */
data class ImeOptions(
    val singleLine: Boolean,
    val capitalization: Int,
    val autoCorrect: Boolean,
    val keyboardType: Int,
    val imeAction: Int,
    val hintLocales: app.intl.HintLocales,
)

class KeyboardCapitalization(val value: Int) {
    companion object {
        fun describe(value: Int): String = when (value) {
            -1 -> "Unspecified"
            0 -> "None"
            1 -> "Characters"
            2 -> "Words"
            3 -> "Sentences"
            else -> "Invalid"
        }
    }
}

class KeyboardType(val value: Int) {
    companion object {
        fun describe(value: Int): String = when (value) {
            0 -> "Unspecified"
            1 -> "Text"
            2 -> "Ascii"
            3 -> "Number"
            4 -> "Phone"
            5 -> "Uri"
            6 -> "Email"
            7 -> "Password"
            8 -> "NumberPassword"
            9 -> "Decimal"
            else -> "Invalid"
        }
    }
}

class ImeAction(val value: Int) {
    companion object {
        fun describe(value: Int): String = when (value) {
            -1 -> "Unspecified"
            0 -> "None"
            1 -> "Default"
            2 -> "Go"
            3 -> "Search"
            4 -> "Send"
            5 -> "Previous"
            6 -> "Next"
            7 -> "Done"
            else -> "Invalid"
        }
    }
}
