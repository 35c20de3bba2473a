// Stand-in for Compose UI's text-input types (obfuscated package T1).
package T1

/** Maps offsets in the original text to offsets in the transformed text. */
fun interface OffsetMapping {
    fun originalToTransformed(offset: Int): Int
}

/** Transformed text: the text shown (a) and its offset mapping (b). */
data class D_2(@JvmField val a: CharSequence, @JvmField val b: OffsetMapping)

/** A text field value: text a, selection b (start and end packed high/low), composition c. */
data class x_2(@JvmField val a: O1.AnnotatedString, @JvmField val b: Long, @JvmField val c: Any?)

/** An edit command. */
interface g_2

/** Commit text a, cursor b. */
class a_2(@JvmField val a: O1.AnnotatedString, @JvmField val b: Int) : g_2

/** Set composing text a, cursor b. */
class v_2(@JvmField val a: O1.AnnotatedString, @JvmField val b: Int) : g_2

/** Set the composing region [a, b). */
data class u_2(@JvmField val a: Int, @JvmField val b: Int) : g_2

/** Delete a characters before and b after the selection. */
data class e_2(@JvmField val a: Int, @JvmField val b: Int) : g_2

/** Delete a code points before and b after the selection. */
data class f_2(@JvmField val a: Int, @JvmField val b: Int) : g_2

/** Set the selection to [a, b). */
data class w_2(@JvmField val a: Int, @JvmField val b: Int) : g_2

/** Finish composing. */
class h_2 : g_2

/** Delete all text. */
class d_2 : g_2

/** IME options. */
open class j_2


/** An offset mapping that also maps back from the transformed text. */
interface TwoWayOffsetMapping : OffsetMapping {
    fun transformedToOriginal(offset: Int): Int
}

/** The platform's text input: b starts input for a value with its options and callbacks. */
open class PlatformTextInput {
    @JvmField var value: x_2? = null
    @JvmField var options: j_2? = null
    @JvmField var onEditCommand: ((Any?) -> Any?)? = null
    @JvmField var onImeAction: ((Any?) -> Any?)? = null

    fun b(value: x_2, options: j_2, onEditCommand: (Any?) -> Any?, onImeAction: (Any?) -> Any?) {
        this.value = value
        this.options = options
        this.onEditCommand = onEditCommand
        this.onImeAction = onImeAction
    }
}

/** The text input service: platform input a and the current session b. */
open class TextInputService(@JvmField val a: PlatformTextInput) {
    @JvmField val b = java.util.concurrent.atomic.AtomicReference<C_2?>(null)
}

/** An input session of service a over platform input b. */
open class C_2(@JvmField val a: TextInputService, @JvmField val b: PlatformTextInput) {
    /** Whether this is still the service's current session. */
    fun isOpen(): Boolean = a.b.get() === this

    /** updateState: while open, the platform input takes the new value. */
    fun b(value: x_2) {
        if (isOpen()) b.value = value
    }
}
