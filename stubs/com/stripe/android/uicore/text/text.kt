// Stand-in for the Stripe UI core's HTML text pieces (com.stripe.android.uicore.text).
package com.stripe.android.uicore.text

/** An image embedded in HTML text. */
sealed class EmbeddableImage {
    /** A bitmap image of the given size. */
    open class Bitmap(val bitmap: Any? = null, val width: Int = 0, val height: Int = 0) : EmbeddableImage()
}

/** The HTML text's composables; they draw, which nothing here shows. */
object HtmlKt {
    fun k(image: EmbeddableImage.Bitmap, alternateText: String, composer: P0.Composer, changed: Int): Any? = Unit
}
