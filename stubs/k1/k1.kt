// Stand-in for Compose UI's graphics types (obfuscated package k1).
package k1

/** A Compose canvas over an Android canvas; a gives the Android canvas. */
open class c_2(@JvmField val nativeCanvas: android.graphics.Canvas) {
    companion object {
        fun a(canvas: c_2): android.graphics.Canvas = canvas.nativeCanvas
    }
}

/** A path a with the matrix d last used to transform it. */
open class h_2(@JvmField val a: android.graphics.Path = android.graphics.Path()) {
    @JvmField var d: android.graphics.Matrix? = null
}

/** An image bitmap. */
open class o_2(@JvmField val a: android.graphics.Bitmap)

/** A color, packed: for sRGB the ARGB int sits in the high 32 bits. */
data class s_2(@JvmField val a: Long)

/** A graphics layer scope: j sets the shape, f the clip. */
interface O_2 {
    fun j(shape: Any?)

    fun f(clip: Boolean)
}

/** A graphics layer scope that keeps what was set. */
open class B_2 : O_2 {
    @JvmField var shape: Any? = null
    @JvmField var clip = false

    override fun j(shape: Any?) {
        this.shape = shape
    }

    override fun f(clip: Boolean) {
        this.clip = clip
    }
}

/** A solid-colour brush; a is the packed colour (ARGB int in the high 32 bits). */
open class U_2(@JvmField val a: Long)
