// Stand-in for a library menu owner and one of its entries (package app.menus).
package app.menus

open class MenuOwner

data class MenuEntry(@JvmField val owner: MenuOwner, @JvmField val onClick: (Any?) -> Any?)
