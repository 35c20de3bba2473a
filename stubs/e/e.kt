// Stand-in for androidx.activity.compose's launcher holder (obfuscated package e).
package e

/** Holds the registered launcher in a. */
open class a_2 {
    @JvmField var a: h.ResultLauncher? = null
}
