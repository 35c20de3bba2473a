// Stand-in for libraries' small support helpers (package support).
package support

import atomic.AtomicStateHolder
import android.os.Looper
import billing.PlatformBillingResult
import billing.PlatformPurchase
import billingclient.BillingResult
import billingclient.Purchase
import graphics.ColorConversions
import kotlin.math.roundToInt

object ByteUtils {
    /** Joins the arrays in order; null arrays add nothing. */
    fun concat(vararg parts: ByteArray?): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        for (part in parts) {
            if (part != null) out.write(part)
        }
        return out.toByteArray()
    }

    fun copyRange(bytes: ByteArray, from: Int, to: Int): ByteArray = bytes.copyOfRange(from, to)
}

object IntBytes {
    /** Big-endian four bytes. */
    fun toBytes(value: Int): ByteArray =
        byteArrayOf((value ushr 24).toByte(), (value ushr 16).toByte(), (value ushr 8).toByte(), value.toByte())
}

object StateHolders {
    fun create(initial: Any?): AtomicStateHolder = AtomicStateHolder(initial)
}

object Checks {
    fun check(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }
}

object Threads {
    fun isMainThread(): Boolean = Looper.getMainLooper().thread === Thread.currentThread()
}

object BillingConverters {
    fun toPlatformResult(result: BillingResult): PlatformBillingResult =
        PlatformBillingResult(result.responseCode, result.debugMessage)

    fun toPlatformPurchases(purchases: List<*>): List<PlatformPurchase> =
        purchases.map { PlatformPurchase((it as Purchase).originalJson, it.signature) }
}

object AlphaModulation {
    /** Multiplies an sRGB color's alpha by [alpha]; NaN or 1 and above leave it as it is. */
    fun modulate(color: Long, alpha: Float): Long {
        if (alpha.isNaN() || alpha >= 1f) return color
        // Converting through ARGB always gives an sRGB color in this stub, whereas Compose's
        // modulate keeps the color's own color space.
        val argb = ColorConversions.toArgb(color)
        val a = ((argb ushr 24) * alpha.coerceAtLeast(0f)).roundToInt()
        return (((a shl 24) or (argb and 0xFFFFFF)).toLong() and 0xFFFFFFFFL) shl 32
    }
}
