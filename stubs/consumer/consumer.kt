// Stand-in for a camera library's event consumer (obfuscated package consumer).
package consumer

import camera.CameraEvent

fun interface ResultConsumer {
    fun accept(event: CameraEvent)
}
