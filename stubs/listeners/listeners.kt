// Stand-in for a library's listener registries (package listeners).
package listeners

import runtime.Listener

open class ListenerRegistry {
    val listeners: MutableList<Listener> = ArrayList()
}

fun interface ItemsListener {
    fun onItems(items: ArrayList<*>)
}

open class ListenerHost(@JvmField val listener: ItemsListener)
