// Stand-in for appcompat's menu framework: the menu builder, submenus and the callbacks menus report to.
package menu

import android.view.MenuItem

open class MenuBuilder {
    var closed = false

    open fun getRootMenu(): MenuBuilder = this

    open fun close(allMenusAreClosing: Boolean) {
        closed = true
    }
}

class SubMenuBuilder(val parentMenu: MenuBuilder) : MenuBuilder() {
    override fun getRootMenu(): MenuBuilder = parentMenu.getRootMenu()
}

interface MenuBuilderCallback {
    fun onMenuItemSelected(menuBuilder: MenuBuilder, item: MenuItem): Boolean

    fun onMenuModeChange(menuBuilder: MenuBuilder)
}

interface MenuPresenterCallback {
    fun onCloseMenu(menuBuilder: MenuBuilder, allMenusAreClosing: Boolean)

    fun onOpenSubMenu(subMenuBuilder: MenuBuilder): Boolean
}
