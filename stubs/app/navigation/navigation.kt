// Stand-in for a library navigation event (package app.navigation).
package app.navigation

open class NavigationEvent(@JvmField val route: String? = null)
