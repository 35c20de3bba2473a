// Stand-in for library camera-availability callbacks and activity-option helpers (package app.hardware).
package app.hardware

import android.app.ActivityOptions
import android.hardware.camera2.CameraManager

open class DeviceEvent

open class CameraAvailabilityListener : CameraManager.AvailabilityCallback()

open class CameraAvailabilityTracker : CameraManager.AvailabilityCallback()

open class CameraManagerHolder(@JvmField val cameraManager: CameraManager)

object ActivityOptionsSupport {
    /** Allows the pending intent sent with these options to start an activity from the background. */
    @JvmStatic
    fun prepare(options: ActivityOptions): ActivityOptions {
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
        return options
    }
}
