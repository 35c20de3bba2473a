/*
 * Dispatches a single-argument callback chosen by id, reading captured values from first through
 * fifth and the call's value from arg. Bodies cover drawing a text cursor, handling a scanned
 * barcode list, filling text-field input fields, forwarding to a challenge UI, registering a
 * result launcher, passing a slice of an entry list on, and stepping a scroll by a float delta.
 * The else body returns a Boolean, which lets ScreenFactoryLambda's else branch use it as a stop
 * test.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.stripe.android.challenge.confirmation.ConfirmationChallengeBridgeHandler
import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeUIKt
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers

// Several single-argument callbacks share this class; id selects the body
// and first..fifth hold the values each body captured.
class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val id: Int,
) : (Any?) -> Any? {
    /**
     * Reorders its parameters into the slots that body 2 reads: coreState as first, imeOptions as
     * second, value as third, onEditCommand as fourth and state as fifth.
     */
    constructor(value: T1.x_2, coreState: J0.TextFieldCoreState, imeOptions: T1.j_2, onEditCommand: A.x0_2, state: A0.A_2) :
        this(coreState, imeOptions, value, onEditCommand, state, 2)

    override fun invoke(arg: Any?): Any? {
        return when (id) {
            0 -> {
                // Draws the cursor line, snapped to whole pixels and kept inside the canvas.
                val scope = arg as D1.O_2
                scope.b()
                val alpha = (first as J0.l).c.h()
                // An alpha of exactly zero skips drawing altogether.
                if (alpha != 0.0f) {
                    val selection = (third as T1.x_2).b
                    O1.TextRangeCompanion.Zero
                    // The upper 32 bits of the selection give the offset that is mapped to the
                    // transformed text before the cursor rectangle is looked up.
                    val transformed = (second as T1.OffsetMapping).originalToTransformed((selection shr 32).toInt())
                    val layoutResult = (fourth as A0.s0_2).d()
                    // Without a layout result the cursor is drawn from an empty rectangle at the
                    // origin.
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.a.c(transformed)
                    } else {
                        j1.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The thickness is converted to pixels and floored, with a minimum of one
                    // pixel.
                    var cursorWidth = Math.floor(scope.V(A0.TextFieldCursorKt.DefaultCursorThickness).toDouble()).toFloat()
                    if (cursorWidth < 1.0f) {
                        cursorWidth = 1.0f
                    }
                    var half = cursorWidth / 2
                    var left = cursorRect.a + half
                    // The upper 32 bits of scope.p.d(), read as a float, give the right limit;
                    // left is clamped to it first, then raised to at least half, so a narrow
                    // canvas ends up at half.
                    val maxLeft = Float.fromBits((scope.p.d() shr 32).toInt()) - half
                    if (left > maxLeft) {
                        left = maxLeft
                    }
                    if (!(left < half)) {
                        half = left
                    }
                    // Odd widths are centred on a pixel centre and even widths on a pixel edge;
                    // width 3 with x 10.3 gives 10.5, width 2 with x 10.3 gives 10.0.
                    val x = if (cursorWidth.toInt() % 2 == 1) {
                        Math.floor(half.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(half.toDouble()).toFloat()
                    }
                    // Each point packs x into the upper 32 bits and y into the lower 32 bits as
                    // raw float bits, with top b for start and bottom d for end.
                    val start = (x.toRawBits().toLong() shl 32) or
                        (cursorRect.b.toRawBits().toLong() and 0xffffffffL)
                    val end = (x.toRawBits().toLong() shl 32) or
                        (cursorRect.d.toRawBits().toLong() and 0xffffffffL)
                    m1.d_2.D(scope, fifth as k1.U_2, start, end, cursorWidth, alpha, 432)
                }
                Unit
            }
            1 -> {
                val scanner = first as C7.u_2
                val imageProxy = second as K.w0_2
                val isProcessing = fourth as AtomicBoolean
                val ref = fifth as Ref.ObjectRef<*>
                // A null list fails at the first barcodes!! with an exception, which the catch
                // below handles like any other failure.
                val barcodes = arg as List<Barcode>?
                try {
                    // In NO_DUPLICATES mode a frame whose set of raw values matches the last one
                    // stored in scanner.m is dropped after releasing the frame; an empty set never
                    // replaces the stored one.
                    if (scanner.u == D7.c_2.NO_DUPLICATES) {
                        val rawValues = ArrayList<String>()
                        for (barcode in barcodes!!) {
                            val rawValue = barcode.rawValue
                            if (rawValue != null) {
                                rawValues.add(rawValue)
                            }
                        }
                        val newValues = f8.m.W(rawValues)
                        if (newValues == scanner.m) {
                            C7.u_2.a(isProcessing, ref, imageProxy)
                            return Unit
                        }
                        if (!newValues.isEmpty()) {
                            scanner.m = newValues
                        }
                    }
                    // With no filters in scanner.s every barcode is kept; otherwise C7.u_2.b
                    // decides for each barcode against the frame.
                    val results = ArrayList<Any?>()
                    for (barcode in barcodes!!) {
                        val filters = scanner.s
                        if (filters == null) {
                            results.add(C7.C_2.c(barcode))
                            continue
                        }
                        if (C7.u_2.b(filters, barcode, imageProxy)) {
                            results.add(C7.C_2.c(barcode))
                        }
                    }
                    // Every early exit calls C7.u_2.a with the processing flag, ref and frame, so
                    // the next frame can be taken.
                    if (results.isEmpty()) {
                        C7.u_2.a(isProcessing, ref, imageProxy)
                        return Unit
                    }
                    val cameraInfo = scanner.i?.a()
                    val rotation = if (cameraInfo != null) (cameraInfo as Q.CameraInfo).rotationDegrees() else 0
                    // Width and height swap when the image is rotated by 90 or 270 degrees.
                    val portrait = rotation % 180 == 0
                    // When scanner.w is set the results go to a coroutine launched through
                    // G8.E_2.x, which receives the flag, ref and frame, and this path returns
                    // without calling C7.u_2.a itself.
                    if (scanner.w) {
                        Dispatchers.Default
                        G8.E_2.x(
                            G8.E_2.b(N8.e_2.r), null, null,
                            C7.s_2(ref, imageProxy, scanner, results, isProcessing, null), 3
                        )
                        return Unit
                    }
                    try {
                        val image = third as InputImage
                        // For 90 or 270 degrees the reported width is the image height and the
                        // height is the width.
                        val width = if (portrait) image.width else image.height
                        val height = if (portrait) image.height else image.width
                        scanner.c.invoke(results, null, width, height)
                    } finally {
                        C7.u_2.a(isProcessing, ref, imageProxy)
                    }
                    return Unit
                } catch (error: Exception) {
                    C7.u_2.a(isProcessing, ref, imageProxy)
                    val message = error.localizedMessage
                    scanner.d.invoke(message ?: error.toString())
                    return Unit
                }
            }
            2 -> {
                val target = arg as J0.TextFieldInputs
                val node = (first as J0.TextFieldCoreState).a
                target.h = third as T1.x_2
                target.i = second as T1.j_2
                target.c = fourth as A.x0_2
                target.d = fifth as A0.A_2
                // When the core state has no node, e, f and g are all set to null.
                target.e = node?.E
                target.f = node?.F
                target.g = if (node != null) D1.m.h(node, E1.CompositionLocalsKt.LocalSoftwareKeyboardController) as E1.SoftwareKeyboardController else null
                Unit
            }
            3 -> {
                val context = arg as Context
                IntentConfirmationChallengeUIKt.a(
                    first as (Any?) -> Any?,
                    second as () -> Any?,
                    third as ConfirmationChallengeBridgeHandler,
                    fourth as String,
                    fifth as String,
                    context
                )
            }
            4 -> {
                arg as P0.I_2
                val result = fifth as P0.MutableState
                // The callback writes into the captured MutableState; the launcher registered
                // under key is stored in the holder before the A0.T_2 result is returned.
                val callback = com.stripe.android.challenge.confirmation.b_2(7, result)
                val key = third as String
                val contract = fourth as i.b_2
                val launcher = (second as h.i_2).d(key, contract, callback)
                val holder = first as e.a_2
                holder.a = launcher
                A0.T_2(4, holder)
            }
            5 -> {
                val entry = arg as h3.k_2
                (first as Ref.BooleanRef).element = true
                val entries = second as ArrayList<Any?>
                // On a hit, the entries from the last handed-on position up to and including this
                // entry are passed, and lastIndex moves past it; with lastIndex 1 and the entry at
                // 3, entries 1 to 3 are passed and lastIndex becomes 4.
                val index = entries.indexOf(entry)
                val added: List<Any?>
                if (index != -1) {
                    val lastIndex = third as Ref.IntRef
                    val start = lastIndex.element
                    val end = index + 1
                    added = entries.subList(start, end)
                    lastIndex.element = end
                } else {
                    // An entry not in the list passes f8.r_2.p and leaves lastIndex unchanged.
                    added = f8.r_2.p
                }
                val destination = entry.q
                (fourth as l3.h_2).a(destination, fifth as Bundle, entry, added)
                Unit
            }
            else -> {
                val delta = arg as Float
                val scrollingLogic = first as K.i0_2
                // A null offset leaves all captured refs untouched and returns false.
                val offset = K.i0_2.g(scrollingLogic.g as I8.h_2)
                if (offset != null) {
                    scrollingLogic.h(offset)
                    val total = second as Ref.ObjectRef<Any?>
                    // The offset is added to the running total in second, and the consumed amount
                    // is computed from the new total, not from the offset alone.
                    val sum = (total.element as q0.n0_2).a(offset)
                    total.element = sum
                    val state = fourth as q0.ScrollAxis
                    val consumed = state.i(state.e(sum.a))
                    (third as Ref.FloatRef).element = consumed
                    (fifth as Ref.BooleanRef).element = !q0.m0_2.a(consumed - delta)
                }
                offset != null
            }
        }
    }
}
