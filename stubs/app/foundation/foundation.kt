// Stand-in for Compose foundation pieces: a device-event handler and a usage counter (library code).
package app.foundation

import app.hardware.DeviceEvent

fun interface DeviceEventHandler {
    operator fun invoke(event: DeviceEvent)
}

open class UsageTracker(@JvmField val counter: Any?)
