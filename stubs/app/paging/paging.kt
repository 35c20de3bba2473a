// Stand-in for a library pager model whose state exposes the current index (package app.paging).
package app.paging

import app.runtime.MutableState

open class PagerState(initialIndex: Int?) {
    val index = MutableState<Any?>(initialIndex)

    fun indexState(): MutableState<Any?> = index
}

open class PagerModel(@JvmField val state: PagerState)
