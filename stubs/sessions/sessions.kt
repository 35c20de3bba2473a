// Stand-in for CameraX's session configuration factory (package sessions).
package sessions

import camera.SessionMetadata
import modes.OperatingModeInfo

class SessionConfig(
    val operatingMode: Int,
    val modeInfo: OperatingModeInfo?,
    val highSpeed: Boolean,
    val metadata: SessionMetadata,
    val extra: Any?,
    val customModes: Map<*, *>,
    val standardModes: Map<*, *>,
)

open class SessionConfigFactory {
    open fun create(
        operatingMode: Int,
        modeInfo: OperatingModeInfo?,
        highSpeed: Boolean,
        metadata: SessionMetadata,
        extra: Any?,
        customModes: Map<*, *>,
        standardModes: Map<*, *>,
    ): SessionConfig = SessionConfig(operatingMode, modeInfo, highSpeed, metadata, extra, customModes, standardModes)
}
