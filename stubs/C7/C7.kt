// Stand-in for a barcode scanner's internals (obfuscated package C7).
package C7

/**
 * The scanner; q is set while it has a pending result. u is the detection speed, m the last
 * frame's sorted raw values, s the scan window (left, top, right, bottom as fractions of the
 * image) or null, i the bound camera, w whether frames are returned as images, c the success
 * callback (barcodes, image bytes, width, height) and d the error callback.
 */
open class u_2 {
    @JvmField var q: Any? = null
    @JvmField var u: D7.c_2 = D7.c_2.NO_DUPLICATES
    @JvmField var m: List<String>? = null
    @JvmField var s: List<Float>? = null
    @JvmField var i: Q.Camera? = null
    @JvmField var w: Boolean = false
    @JvmField var c: (List<Any?>, ByteArray?, Int, Int) -> Unit = { _, _, _, _ -> }
    @JvmField var d: (String) -> Unit = {}

    companion object {
        /** Ends a frame: the frame's bitmap (if any) is recycled, the image closed and processing cleared. */
        fun a(isProcessing: java.util.concurrent.atomic.AtomicBoolean, bitmap: kotlin.jvm.internal.Ref.ObjectRef<*>, image: K.w0_2) {
            (bitmap.element as? android.graphics.Bitmap)?.recycle()
            image.close()
            isProcessing.set(false)
        }

        /** Whether the barcode's box lies inside the scan window scaled to the image; no box means no. */
        fun b(scanWindow: List<Float>, barcode: com.google.mlkit.vision.barcode.common.Barcode, image: K.w0_2): Boolean {
            val box = barcode.boundingBox ?: return false
            val left = scanWindow[0] * image.width
            val top = scanWindow[1] * image.height
            val right = scanWindow[2] * image.width
            val bottom = scanWindow[3] * image.height
            return box.left >= left && box.top >= top && box.right <= right && box.bottom <= bottom
        }
    }
}

/** A barcode as the plugin sends it: its values by name. */
object C_2 {
    fun c(barcode: com.google.mlkit.vision.barcode.common.Barcode): Map<String, Any?> =
        mapOf("rawValue" to barcode.rawValue, "format" to barcode.format)
}

/**
 * The main-thread half of a returned frame: the frame's bitmap (if any) becomes JPEG bytes, the
 * barcodes go to the scanner's success callback with the image size, and the frame is ended.
 */
class s_2(
    @JvmField val ref: kotlin.jvm.internal.Ref.ObjectRef<*>,
    @JvmField val image: K.w0_2,
    @JvmField val scanner: u_2,
    @JvmField val barcodes: List<Any?>,
    @JvmField val isProcessing: java.util.concurrent.atomic.AtomicBoolean,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : k8.i_2(2, completion), (Any?, Any?) -> Any? {
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> = s_2(ref, image, scanner, barcodes, isProcessing, completion)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as kotlin.coroutines.Continuation<Any?>) as s_2).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        try {
            val bytes = (ref.element as? android.graphics.Bitmap)?.let { bitmap ->
                val out = java.io.ByteArrayOutputStream()
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out)
                out.toByteArray()
            }
            scanner.c.invoke(barcodes, bytes, image.width, image.height)
        } finally {
            u_2.a(isProcessing, ref, image)
        }
        return Unit
    }
}

/** Takes an int result. */
fun interface w_2 {
    fun invoke(value: Int)
}
