// Stand-in for AndroidX Fragment (fragments, their container view, manager and transactions).
package androidx.fragment.app

import android.content.Context
import android.widget.FrameLayout

/** A fragment hosted in the container view whose id is [id]. */
open class Fragment(@JvmField var id: Int = 0)

class FragmentContainerView(context: Context) : FrameLayout(context)

open class FragmentManager {
    @JvmField
    val fragments = mutableListOf<Fragment>()

    @JvmField
    var isStateSaved = false

    /** The most recently added fragment in the container with [id], or null. */
    fun findFragmentById(id: Int): Fragment? = fragments.lastOrNull { it.id == id }

    fun beginTransaction(): FragmentTransaction = FragmentTransaction(this)
}

class FragmentTransaction(private val manager: FragmentManager) {
    private val removals = mutableListOf<Fragment>()

    fun remove(fragment: Fragment): FragmentTransaction {
        removals.add(fragment)
        return this
    }

    /** Applies the removals now; not allowed once the manager's state is saved. */
    fun commitNow() {
        check(!manager.isStateSaved) { "Can not perform this action after onSaveInstanceState" }
        manager.fragments.removeAll(removals)
        removals.clear()
    }
}
