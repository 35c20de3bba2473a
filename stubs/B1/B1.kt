// Stand-in for Compose UI's layout system (obfuscated package B1): measuring and placing children.
package B1

/** A measured child: width p, height q, its parent data; placing it records where it went. */
open class Placeable(@JvmField var p: Int = 0, @JvmField var q: Int = 0, @JvmField var parentData: Any? = null) {
    var x = 0
    var y = 0
    var placed = false

    open fun P(): Any? = parentData

    open fun placeAt(x: Int, y: Int) {
        this.x = x
        this.y = y
        placed = true
    }
}

/** Where children are placed: the parent's width and direction, and pixels per dp. */
open class PlacementScope(val parentWidth: Int = 0, val layoutDirection: c2.m = c2.m.Ltr, val density: Float = 1f) {
    companion object {
        /** Places at the packed offset: x in the high 32 bits, y in the low. */
        fun j(scope: PlacementScope, placeable: Placeable, offset: Long) {
            placeable.placeAt((offset shr 32).toInt(), offset.toInt())
        }

        /** Places relative to the layout direction: in right-to-left, x counts from the parent's right edge. */
        fun o(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) {
            val placedX = if (scope.layoutDirection == c2.m.Rtl) scope.parentWidth - placeable.p - x else x
            placeable.placeAt(placedX, y)
        }

        /** Places at (x, y) as given. */
        fun i(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) {
            placeable.placeAt(x, y)
        }
    }
}

/** A measure result: the size taken and the block that places the children. */
open class MeasureResult(
    val width: Int,
    val height: Int,
    val alignmentLines: Map<Any, Int>,
    val placementBlock: (PlacementScope) -> Unit,
)

/** The scope a layout measures in. */
open class MeasureScope(val layoutDirection: c2.m = c2.m.Ltr) {
    /** layout(width, height): the result of a measure. */
    fun layout(width: Int, height: Int, alignmentLines: Map<Any, Int>, placementBlock: (PlacementScope) -> Unit): MeasureResult =
        MeasureResult(width, height, alignmentLines, placementBlock)
}

/** A child to measure: content of a fixed size, fitted into the constraints when measured. */
open class Measurable(val width: Int, val height: Int, val parentData: Any? = null) {
    /** The width the content needs at the given height. */
    open fun maxIntrinsicWidth(height: Int): Int = width

    /** Measures within packed constraints (see c2.Constraints). */
    open fun measure(constraints: Long): Placeable = Placeable(
        width.coerceIn(c2.Constraints.j(constraints), c2.Constraints.h(constraints)),
        height.coerceIn(c2.Constraints.i(constraints), c2.Constraints.g(constraints)),
        parentData,
    )
}

/** A layout modifier: measure measures the wrapped child within the constraints and gives its result. */
interface LayoutModifier {
    fun measure(measureScope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult
}


/** A layout modifier element running a measure lambda. */
open class LayoutElement(@JvmField val measureBlock: (MeasureScope, Measurable, c2.Constraints) -> MeasureResult) : d1.q_2, LayoutModifier {
    override fun measure(measureScope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult =
        measureBlock(measureScope, measurable, c2.Constraints(constraints))
}

object LayoutModifierKt {
    /** Modifier.layout: [modifier] followed by a layout element measuring with [measure]. */
    @JvmStatic
    fun layout(modifier: d1.q_2, measure: (MeasureScope, Measurable, c2.Constraints) -> MeasureResult): d1.q_2 = d1.a_2.a(modifier, LayoutElement(measure))
}
