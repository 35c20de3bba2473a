// Stand-in for an obfuscated helper class that lives in android.support.v4.media.session (a_2).
package android.support.v4.media.session

import android.util.Log

object a_2 {
    /** Logs a message. */
    fun a(message: String) {
        Log.i("a_2", message)
    }

    /** Whether the value is zero, within float rounding. */
    fun b(value: Float): Boolean = Math.abs(value) < 1.0E-6f
}
