// Stand-in for libraries' small support helpers (package support).
package support

import atomic.AtomicStateHolder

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
