// Stand-in for a library size given in dp (package app.layout).
package app.layout

open class MeasureInput(@JvmField val width: Float, @JvmField val height: Float)
