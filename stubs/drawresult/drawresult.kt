// Stand-in for Compose UI's DrawResult (the block a drawWithCache builder hands back).
package drawresult

import drawscope.ContentDrawScope

class DrawResultHandle(@JvmField val block: (ContentDrawScope) -> Unit)
