// Stand-in for CameraX camera info (obfuscated package Q).
package Q

/** Camera info. */
open class C_2

/** Camera info with the sensor's rotation; b gives it in degrees. */
open class b0_2(@JvmField val sensorRotationDegrees: Int = 0) : C_2() {
    fun b(): Int = sensorRotationDegrees
}

/** A bound camera; a gives its info. */
open class Camera(@JvmField val info: b0_2) {
    fun a(): b0_2 = info
}
