// Stand-in for the image-compress plugin's per-format encoder (obfuscated package formats).
package formats

import android.content.Context
import java.io.OutputStream

fun interface FormatHandler {
    fun handle(
        context: Context,
        imageData: ByteArray,
        output: OutputStream,
        minWidth: Int,
        minHeight: Int,
        quality: Int,
        rotation: Int,
        keepExif: Boolean,
        inSampleSize: Int
    )
}
