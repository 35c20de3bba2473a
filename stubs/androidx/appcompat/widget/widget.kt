// Stand-in for appcompat's widget internals (obfuscated names): the action menu view, the toolbar and a menu presenter.
package androidx.appcompat.widget

import android.view.MenuItem
import menu.MenuBuilder
import menu.MenuBuilderCallback
import menu.MenuPresenterCallback

open class ActionMenuView {
    /** The listener told of item clicks. */
    var onMenuItemClickListener: Any? = null

    /** The menu builder's callback. */
    var menuBuilderCallback: MenuBuilderCallback? = null
}

/** The action menu view's item listener inside a toolbar; [toolbar] is that toolbar. */
class MenuViewItemClickListener(val toolbar: Toolbar)

open class Toolbar {
    /** The menu host: its providers are offered each selected item. */
    val menuHostHelper = MenuHostHelper()

    /** The toolbar's own menu item click listener. */
    var onMenuItemClickListener: Any? = null
}

class MenuHostHelper {
    val providers = mutableListOf<(MenuItem) -> Boolean>()

    /** True when a provider handles the item. */
    fun onMenuItemSelected(item: MenuItem): Boolean = providers.any { it(item) }
}

/** A menu presenter: [menu] is its own menu, [callback] the callback it reports to. */
open class ActionMenuPresenter {
    var menu: MenuBuilder? = null
    var callback: MenuPresenterCallback? = null
}

interface b0_2 {
    fun d(i: Int)
}
