// Stand-in for Compose's draw styles: fill, or stroke with width, miter, join and cap.
package drawstyle

abstract class DrawStyle

class Fill private constructor() : DrawStyle() {
    companion object {
        @JvmField
        val INSTANCE = Fill()
    }
}

/** [join]: 0 miter, 1 round, 2 bevel; [cap]: 0 butt, 1 round, 2 square. */
data class Stroke(val width: Float, val miter: Float, val join: Int, val cap: Int) : DrawStyle()
