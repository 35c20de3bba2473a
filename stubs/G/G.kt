// Stand-in for Compose foundation's click helpers (obfuscated package G).
package G

/** A click action: runs a and reports itself handled. */
open class t_2(@JvmField val a: () -> Any?, @JvmField val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        a.invoke()
        return true
    }
}
