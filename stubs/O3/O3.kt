// Stand-in for a result cache (obfuscated package O3).
package O3

/** A cache guarded by the lock. */
open class p_2 {
    @JvmField val lock = O5.f_2()
    @JvmField val cache = androidx.recyclerview.widget.m0_2()
}
