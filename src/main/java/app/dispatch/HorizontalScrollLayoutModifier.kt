/*
 * Measures one child for horizontal scrolling and reports a width no larger than
 * c2.Constraints.h(constraints). Placement goes to LayoutLambda kind 0, which first moves
 * scrollerPosition toward the rectangle for cursorOffset and then shifts the child by the scroll
 * value. equals and hashCode use all four constructor properties.
 */
package app.dispatch

import kotlin.math.min

class HorizontalScrollLayoutModifier(
    val scrollerPosition: A0.b1_2,
    val cursorOffset: Int,
    val transformedText: T1.D_2,
    val textLayoutResultProvider: () -> A0.f1_2?,
) : B1.LayoutModifier {
    override fun measure(measureScope: B1.MeasureScope, measurable: B1.Measurable, constraints: Long): B1.MeasureResult {
        // Leaves the width unbounded unless the content already fits the maximum width.
        val childConstraints =
            if (measurable.maxIntrinsicWidth(c2.Constraints.g(constraints)) < c2.Constraints.h(constraints)) {
                constraints
            } else {
                c2.Constraints.a(0, Int.MAX_VALUE, 0, 0, 13, constraints)
            }
        val placeable = measurable.measure(childConstraints)

        // The child may have been measured without a width bound, so placeable.p can exceed the
        // limit; with 800 against 300 the reported width is 300.
        val width = min(placeable.p, c2.Constraints.h(constraints))
        val height = placeable.q
        // This clipped width becomes the slot that LayoutLambda passes to scrollerPosition.a, next
        // to the child's own placeable.p.
        return measureScope.layout(
            width,
            height,
            emptyMap(),
            LayoutLambda(this, measureScope, placeable, width, 0),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is HorizontalScrollLayoutModifier) return false

        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false

        return true
    }

    /**
     * Mixes the same four properties that equals compares, so instances equal by equals hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun toString(): String {
        return "HorizontalScrollLayoutModifier(scrollerPosition=$scrollerPosition, " +
                "cursorOffset=$cursorOffset, " +
                "transformedText=$transformedText, " +
                "textLayoutResultProvider=$textLayoutResultProvider)"
    }
}
