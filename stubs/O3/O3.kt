// Stand-in for a result cache (obfuscated package O3).
package O3

/** A cache r guarded by the lock q. */
open class p_2 {
    @JvmField val q = O5.f_2()
    @JvmField val r = androidx.recyclerview.widget.m0_2()
}
