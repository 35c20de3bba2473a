// Stand-in for androidx.navigation's navigator state (obfuscated package l3).
package l3

import android.os.Bundle

/** One navigation: where to, with which arguments, for which entry, and the entries it adds. */
class Navigation(val destination: h3.z_2, val args: Bundle, val entry: h3.k_2, val added: List<Any?>)

/** Records each navigation a makes. */
open class h_2 {
    val navigations = ArrayList<Navigation>()

    fun a(destination: h3.z_2, args: Bundle, entry: h3.k_2, added: List<Any?>) {
        navigations.add(Navigation(destination, args, entry, added))
    }
}
