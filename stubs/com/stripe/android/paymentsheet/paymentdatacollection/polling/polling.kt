// Stand-in for a Stripe/Compose draw lambda class (obfuscated d_2 in ...paymentdatacollection.polling); kind 29 fills a path.
package com.stripe.android.paymentsheet.paymentdatacollection.polling

import drawscope.ContentDrawScope
import drawscope.FillStyle
import graphics.GraphicsPath
import graphics.SolidColor

/** Kind 29: draws the content, then fills [path] with [brush]. */
class d_2(@JvmField val kind: Int, @JvmField val path: GraphicsPath, @JvmField val brush: SolidColor?) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawPath(path, brush, 1f, FillStyle.INSTANCE)
    }
}
