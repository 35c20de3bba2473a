// Stand-in for Compose foundation's row/column layout (obfuscated package t0).
package t0

/** Places a child of the given size within space along one axis; returns its position. */
fun interface AxisAlignment {
    fun a(size: Int, space: Int): Int
}

/** A child's own cross-axis alignment, which may depend on the layout direction; space comes first. */
fun interface CrossAxisAlignment {
    fun f(space: Int, size: Int, layoutDirection: c2.m): Int
}

/** A row/column measure policy; b is its default cross-axis alignment. */
open class RowColumnMeasurePolicy(@JvmField val b: AxisAlignment)

/** A row/column child's parent data; c is the child's own cross-axis alignment, if any. */
open class n0_2(@JvmField var c: CrossAxisAlignment? = null)

/** A measured layout. */
open class D0_2

/** A layout's spec. */
open class J_2

/** A layout state made of the spec a and the measured layout b. */
open class G_2(@JvmField val a: J_2, @JvmField val b: D0_2)


/** A column's content scope. */
interface ColumnScope

/** A box's content scope. */
interface t_2

/** A row's content scope. */
interface i0_2

/** A box-with-constraints content scope. */
interface x_2
