// Stand-in for library classes of package app.dispatch that only the library fragments use.
package app.dispatch

import app.text.AnnotatedString

/** Text plus the transformations (each (TextBuilderScope) -> Any?) still to run over it. */
open class TransformedTextHolder(@JvmField var text: AnnotatedString?, @JvmField val transformations: List<Any?>)

/** The shared builder each transformation edits in turn. */
open class TextBuilderScope(@JvmField var text: AnnotatedString?)

enum class SelectionHandle { CURSOR, SELECTION_START, SELECTION_END }

/** The receiver of a keyboard action callback. */
interface KeyboardActionScope

/** The callbacks a text field runs for the input method's actions; null means no callback. */
open class KeyboardActions(
    @JvmField val onDone: ((Any?) -> Any?)? = null,
    @JvmField val onNext: ((Any?) -> Any?)? = null,
    @JvmField val onSearch: ((Any?) -> Any?)? = null,
)

/** A no-argument action. */
fun interface ActionCallback {
    fun invoke()
}

/** A pointer value of [kind] around [target]. */
class TextPointer(@JvmField val kind: Int, @JvmField val target: Any?)

/** The receiver of a text link's click handling. */
interface LinkClickScope
