// Stand-in for the UI toolkit's software-keyboard controller.
package app.platform

interface SoftwareKeyboardController

open class DefaultSoftwareKeyboardController : SoftwareKeyboardController {
    var visible = false

    fun hide() {
        visible = false
    }
}
