// Stand-in for a Compose draw lambda class (package drawing); kind 12 draws only the content.
package drawing

import drawscope.ContentDrawScope

class ContentDrawLambda(@JvmField val kind: Int) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
    }
}
