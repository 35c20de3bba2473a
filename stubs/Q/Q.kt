// Stand-in for CameraX camera info (obfuscated package Q).
package Q

/** Camera info. */
open class C_2

/** Camera info with the sensor's rotation; rotationDegrees gives it in degrees. */
open class CameraInfo(@JvmField val sensorRotationDegrees: Int = 0) : C_2() {
    fun rotationDegrees(): Int = sensorRotationDegrees
}

/** A bound camera; a gives its info. */
open class Camera(@JvmField val info: CameraInfo) {
    fun a(): CameraInfo = info
}
