// Stand-in for Compose UI's semantics (obfuscated package L1).
package L1

/** A semantics property key. */
class SemanticsKey(@JvmField val name: String) {
    override fun toString() = name
}

/** Semantics properties: b sets one. */
open class A_2 {
    @JvmField val values = LinkedHashMap<SemanticsKey, Any?>()

    fun b(key: SemanticsKey, value: Any?) {
        values[key] = value
    }
}

/** An accessibility action: label a, action b. */
data class a_2(@JvmField val a: String?, @JvmField val b: Any?)

/** Semantics keys. */
object m {
    @JvmField val b = SemanticsKey("OnClick")
    @JvmField val t = SemanticsKey("Expand")
    @JvmField val u = SemanticsKey("Collapse")
    @JvmField val dismiss = SemanticsKey("Dismiss")
    @JvmField val paneTitle = SemanticsKey("PaneTitle")
}

object x_2 {
    /** Sets the dismiss action. */
    fun a(action: Any?, receiver: A_2) {
        receiver.b(m.dismiss, a_2(null, action))
    }

    /** Sets the pane title. */
    fun d(receiver: A_2, title: String) {
        receiver.b(m.paneTitle, title)
    }
}
