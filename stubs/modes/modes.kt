// Stand-in for CameraX's session operating-mode types (package modes).
package modes

open class ModeFeatures(var customEnabled: Boolean = false) {
    fun isCustomEnabled(): Boolean = customEnabled
}

class OperatingModeInfo(val mode: Int)
