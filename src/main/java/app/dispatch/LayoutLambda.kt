/*
 * Packs several one-argument callbacks into one function type: invoke switches on kind and casts
 * first, second and third without prior checks, so constructor arguments must match the kind. Kind
 * 0 places the scrolled text for HorizontalScrollLayoutModifier, kind 1 records state reads into a
 * dependency map at their smallest level, and the secondary constructor builds the row placement
 * form.
 */
package app.dispatch

import kotlin.math.min

// One-argument lambdas grouped in one class; `kind` selects the body.
class LayoutLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val slot: Int,
    val kind: Int,
) : (Any?) -> Unit {
    constructor(
        places: Array<B1.Placeable?>,
        measurePolicy: t0.RowColumnMeasurePolicy,
        slot: Int,
        positions: IntArray,
    ) : this(
        first = places,
        second = measurePolicy,
        third = positions,
        slot = slot,
        kind = 2,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Any kind other than 0 and 1 runs the row placement body, not just the 2 set by the
        // secondary constructor.
        when (kind) {
            0 -> {
                // Brings the cursor into view, then places the text shifted by the scroll offset.
                val placementScope = p1 as B1.PlacementScope
                val receiver = first as HorizontalScrollLayoutModifier
                val store = receiver.textLayoutResultProvider.invoke()
                val layoutResult = store?.a
                val isRtl = (second as B1.MeasureScope).layoutDirection == c2.m.Rtl
                val placeable = third as B1.Placeable
                val width = placeable.p
                val transformedText = receiver.transformedText
                val cursorRect = A0.n0_2.j(
                    placementScope,
                    receiver.cursorOffset,
                    transformedText,
                    layoutResult,
                    isRtl,
                    width,
                )
                val orientation = q0.y0_2.Horizontal
                val viewport = placeable.p
                val scrollerPosition = receiver.scrollerPosition
                // Order matters: scrollerPosition.a must run before the offset is read on the next
                // line, or the child would be placed with the previous position.
                scrollerPosition.a(orientation, cursorRect, slot, viewport)
                // The offset is the rounded negation of scrollerPosition.a.h(); 12.6 gives an x of
                // -13, and y is always 0.
                B1.PlacementScope.o(placementScope, placeable, Math.round(-scrollerPosition.a.h()), 0)
            }
            1 -> {
                // The derived state in first may not read itself; this check runs before any map
                // update.
                if (p1 === (first as P0.DerivedState)) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                if (p1 is b1.StateObject) {
                    // This keeps the smallest read level per dependency, and a dependency with no
                    // entry yet starts from Int.MAX_VALUE. With element = 3 and slot = 1 the level is 2,
                    // and an existing 1 stays 1.
                    val readLevel = (second as X0.IntRef).element - slot
                    val dependencies = third as j0.MutableObjectIntMap
                    // A negative index from dependencies.d means no entry, so the lookup in
                    // dependencies.c is skipped.
                    val index = dependencies.d(p1)
                    dependencies.g(
                        min(readLevel, if (index >= 0) dependencies.c[index] else Int.MAX_VALUE),
                        p1
                    )
                }
            }
            else -> {
                // Places each child at its main-axis position and aligns it on the cross axis.
                val placementScope = p1 as B1.PlacementScope
                val places = first as Array<B1.Placeable?>
                var index = 0
                for (item in places) {
                    val nextIndex = index + 1
                    val placeable = item!!
                    val parentData = placeable.P()
                    val rowColumnData = if (parentData is t0.n0_2) parentData else null
                    val measurePolicy = second as t0.RowColumnMeasurePolicy
                    val crossAxisAlignment = rowColumnData?.c
                    val crossAxisPosition = if (crossAxisAlignment != null) {
                        // Alignment always uses c2.m.Ltr here, whatever the real layout direction.
                        crossAxisAlignment.f(slot, placeable.q, c2.m.Ltr)
                    } else {
                        measurePolicy.b.a(placeable.q, slot)
                    }
                    // positions is indexed in step with places, so it needs at least as many
                    // entries as there are placeables.
                    B1.PlacementScope.i(placementScope, placeable, (third as IntArray)[index], crossAxisPosition)
                    index = nextIndex
                }
            }
        }
    }
}
