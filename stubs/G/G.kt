// Stand-in for Compose foundation's click helpers (obfuscated package G).
package G

/** A click action: runs a and reports itself handled. */
open class t_2(@JvmField val a: t8.a_2<*>, @JvmField val kind: Int) : t8.a_2<Boolean> {
    override fun invoke(): Boolean {
        a.invoke()
        return true
    }
}
