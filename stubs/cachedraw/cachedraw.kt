// Stand-in for Compose foundation's cached-border draw block (draws the content, then the cached border image).
package cachedraw

import com.stripe.android.paymentsheet.navigation.BitmapImage
import drawscope.ContentDrawScope
import geometry.Bounds
import graphics.TintColorFilter
import kotlin.jvm.internal.Ref

/** Draws the [imageSize] part (width high, height low) of [image]'s bitmap at [bounds]' top-left corner. */
class CachedBorderDraw(
    @JvmField val bounds: Bounds,
    @JvmField val image: Ref.ObjectRef<BitmapImage>,
    @JvmField val imageSize: Long,
    @JvmField val colorFilter: TintColorFilter?
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val topLeft = (bounds.left.toRawBits().toLong() shl 32) or (bounds.top.toRawBits().toLong() and 0xffffffffL)
        scope.drawImage(image.element!!, topLeft, imageSize, colorFilter)
    }
}
