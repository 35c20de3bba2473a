// Stand-in for Compose's Density scope: converts dp sizes to pixels (library code).
package app.drawing

import app.layout.MeasureInput

open class DensityScope(@JvmField val density: Float) {
    /** The input's width and height in pixels. */
    fun convert(input: MeasureInput): Pair<Float, Float> = Pair(input.width * density, input.height * density)
}
