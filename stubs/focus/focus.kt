// Stand-in for Compose UI's focus handles (package focus).
package focus

open class FocusRequestHandle {
    var focused: Boolean = false

    fun requestFocus() {
        focused = true
    }
}

open class FocusCoordinator {
    var focused: FocusRequestHandle? = null

    fun clearFocus() {
        focused?.focused = false
        focused = null
    }
}
