/*
 * Maps each caseIndex to one fixed action on target and the argument, ranging from barcode
 * conversion and camera graph creation to scroll clamping, drawable drawing, annotation styling
 * and recomposer shutdown. invoke casts target and obj to the types the chosen case expects
 * without checking, so a mismatched pair throws ClassCastException. Any index outside 0 to 28
 * falls to the else branch. The secondary constructor builds case 16 around another
 * SwitchFunction, which is how two instances chain. Most cases return Unit; some return a computed
 * value or a Boolean used as a predicate.
 */
package app.core

import android.graphics.drawable.Drawable
import android.hardware.camera2.CaptureResult
import app.observers.Disposable
import app.scanner.BarcodeMapper
import app.scanner.ResultCallback
import app.values.ValueProvider
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.CancellationException

/**
 * One-argument function whose behaviour is picked by [caseIndex]; [target] is the object the chosen case works on.
 */
class SwitchFunction(val caseIndex: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * param is ignored; the result is always case 16 with switchFunction as target, so invoking it
     * unwraps a node and forwards its D field.
     */
    constructor(switchFunction: SwitchFunction, param: A0.P0_2?) : this(16, switchFunction)

    override fun invoke(obj: Any?): Any? {
        when (caseIndex) {
            // obj is ignored; only the holder's pending reference is cleared.
            0 -> {
                (target as ImageHolder).pending = null
                return Unit
            }
            1 -> {
                val configHolder = target as ConfigHolder
                val cameraConfig = obj as D.j_2
                val cameraCore = configHolder.core
                // The lock keeps the check and the graph creation together; check throws
                // IllegalStateException once closed is true.
                return synchronized(cameraCore.lock) {
                    check(!cameraCore.closed)
                    // The id is the prefix followed by the number incrementAndGet returns, so each
                    // graph created here gets a new counter value.
                    val id = "CameraGraph-" + F8.b_2.b.incrementAndGet(D.n_2.b)
                    cameraCore.createGraph(cameraConfig, D.n_2(id))
                }
            }
            2 -> {
                // Disposes in list order; if one dispose throws, the remaining items are not
                // reached.
                for (disposable in target as List<Disposable>) {
                    disposable.dispose()
                }
                return Unit
            }
            3 -> {
                (obj as L1.A_2).b(L0.O_2.c, L0.N_2(A0.c0_2.Cursor, (target as L0.n_2).a(), L0.M_2.Middle, true))
                return Unit
            }
            // The delta is clipped so current.h() plus it stays between 0 and max.h(): with h()
            // 80, max 100 and delta 30, the sum 110 is too large so the delta becomes 20; with h()
            // 10 and delta -25 it becomes -10. The clipped delta is what gets applied and
            // returned, so the caller learns how much was used.
            4 -> {
                var floatValue = obj as Float
                val scrollPosition = target as A0.b1_2
                val current = scrollPosition.a
                val newOffset = current.h() + floatValue
                val max = scrollPosition.b
                if (newOffset > max.h()) {
                    floatValue = max.h() - current.h()
                } else if (newOffset < 0.0f) {
                    floatValue = -current.h()
                }
                current.i(current.h() + floatValue)
                return floatValue
            }
            // obj is ignored; the action's own result is passed back.
            5 -> return (target as com.stripe.android.uicore.text.DelegateAction).invoke()
            6 -> {
                val floatRangeSpec = obj as v.O_2
                // A non-null d is used as is; otherwise the guards are tried in order and the
                // first that holds yields 0, 0, 1 or 0. Only when none holds is the ratio formed:
                // with b 1, a 2, c 4 it is (1 - 0.5) / (1 - 0.25), about 0.667, before c5.Z_2.a
                // with bounds 0 and 1.
                val fixed = floatRangeSpec.d
                // Fraction of the value between the two bounds, computed on reciprocals
                val fraction = if (fixed != null) fixed else if (android.support.v4.media.session.a_2.b(floatRangeSpec.b - floatRangeSpec.c)) 0.0f else if (android.support.v4.media.session.a_2.b(floatRangeSpec.a)) 0.0f else if (android.support.v4.media.session.a_2.b(floatRangeSpec.a - floatRangeSpec.c)) 1.0f else if (android.support.v4.media.session.a_2.b(floatRangeSpec.a - floatRangeSpec.b)) 0.0f else c5.Z_2.a(((1.0f / floatRangeSpec.b) - (1.0f / floatRangeSpec.a)) / ((1.0f / floatRangeSpec.b) - (1.0f / floatRangeSpec.c)), 0.0f, 1.0f)
                (target as ResultCallback).invoke(fraction.toDouble())
                return Unit
            }
            7 -> {
                val barcodes = obj as List<Barcode>
                // List order is kept; an empty list still triggers the callback, with an empty
                // list.
                val converted = barcodes.map { barcode -> BarcodeMapper.convert(barcode) }
                (target as ResultCallback).invoke(converted)
                return Unit
            }
            // obj must be an Int; the provider's result is returned unchanged.
            8 -> return (target as ValueProvider).provide(obj as Int)
            9 -> {
                (target as G8.r_2).X(Unit)
                return Unit
            }
            10 -> {
                (target as E.M1_2).b.X(Unit)
                return Unit
            }
            11 -> {
                val activeCamera = obj as E.c_2
                val cameraFlow = (target as E.J1_2).e
                val activeCameraEvent = E.K1_2(activeCamera)
                // The event is offered through r, and the branch returns Unit whatever r returns.
                val sendFailed = cameraFlow.e.r(activeCameraEvent) is I8.n_2
                return Unit
            }
            12 -> {
                val drawScope = obj as m1.d_2
                val canvas = drawScope.Z().O()
                // The size is packed as two float bit patterns: width in the high 32 bits, height in the low 32 bits
                val width = Float.fromBits((drawScope.d() shr 32).toInt()).toInt()
                val height = Float.fromBits((drawScope.d() and 0xffffffffL).toInt()).toInt()
                val drawable = target as Drawable
                // Bounds start at the origin and the unpacked sizes are truncated by toInt: a
                // 100.7 by 50.2 area gives bounds 0, 0, 100, 50.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(k1.c_2.a(canvas))
                return Unit
            }
            // addLast appends obj at the end, so entries keep the order in which they arrive.
            13 -> {
                (target as E.X1).u.addLast(obj)
                return Unit
            }
            14 -> {
                (target as F.a_2).f.addLast(obj)
                return Unit
            }
            15 -> {
                val action = obj as C0.a_2
                val node = target as G0.c_2
                node.F.invoke(action, D1.m.h(node, E1.X_2.b))
                return Unit
            }
            16 -> {
                val node = obj as D1.N0_2
                // Any other node type throws; a matching node has its D passed to the wrapped
                // function, whose result is dropped, and true is returned.
                if (node !is G0.a_2) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                (target as SwitchFunction).invoke(node.D)
                return true
            }
            // Here the roles are swapped: obj is the function and target is its argument.
            17 -> {
                (obj as (Any?) -> Any?).invoke(target as C0.a_2)
                return Unit
            }
            18 -> {
                val frameMetadata = obj as E.r_2
                // Works as a predicate: every key's expected list must pass f8.m.s against the
                // frame's value for that key. The first failure returns false, and an empty map
                // returns true.
                for (entry in (target as Map<*, *>).entries) {
                    val key = entry.key as CaptureResult.Key<*>
                    if (!f8.m.s(entry.value as List<*>, frameMetadata.d(key))) {
                        return false
                    }
                }
                return true
            }
            // obj is ignored; a new A0.T_2 is built with first argument 3 and target.
            19 -> return A0.T_2(3, target as H0.d_2)
            20 -> {
                (target as J0.y_2).a(obj as T1.g_2)
                return Unit
            }
            21 -> {
                val pointerEvent = obj as x1.v_2
                val position = pointerEvent.c
                val textFieldState = target as B.b_2
                val textState = textFieldState.s as L0.k0_2
                // All three conditions must hold before anything happens: k() is true, n().a.q is
                // non-empty, and d?.d() is non-null, where a null d ends the check through the
                // safe call. Only then is the state updated at the pointer position and
                // pointerEvent.a() called.
                if (textState.k() && textState.n().a.q.length != 0 && textState.d?.d() != null) {
                    textFieldState.n(textState.n(), position, false, L0.C_2.d)
                    pointerEvent.a()
                }
                return Unit
            }
            22 -> {
                // The cast requires a Float argument, but the returned value comes from target
                // alone; case 23 follows the same pattern.
                obj as Float
                return (target as M0.H0_2).a().V(M0.F0_2.a)
            }
            23 -> {
                obj as Float
                val delta = M0.u1_2.a
                return (target as c2.c_2).V(delta)
            }
            24 -> {
                var annotated = obj as O1.f_2<*>
                val annotationElement = annotated.a as O1.c_2
                val isLink = annotationElement is O1.n_2
                val styles = target as O1.S_2
                // Styles are filled in only where the element's b is null. An element of type
                // O1.n_2 returns a rebuilt copy at once, and an element of type O1.m replaces
                // annotated. Any other element, or one whose b is already set, comes back
                // unchanged.
                if (isLink) {
                    val linkAnnotation = annotationElement as O1.n_2
                    if (linkAnnotation.b == null) {
                        return O1.f_2.a(annotated, O1.n_2(linkAnnotation.a, styles, linkAnnotation.c), 0, 14)
                    }
                }
                if (annotationElement is O1.m) {
                    val urlAnnotation = annotationElement
                    if (urlAnnotation.b == null) {
                        annotated = O1.f_2.a(annotated, O1.m(urlAnnotation.a, styles, urlAnnotation.c), 0, 14)
                    }
                }
                return annotated
            }
            25 -> {
                (target as P0.y_2).z(obj)
                return Unit
            }
            26 -> {
                val recomposerEffect = target as P0.E0_2
                val cause = obj as Throwable?
                val cancellationException = CancellationException("Recomposer effect job completed")
                // initCause keeps the triggering Throwable reachable from the new exception; a
                // null cause leaves it with none.
                cancellationException.initCause(cause)
                // The lock makes reading runnerJob and changing state one step. With a job
                // present, the state moves to ShuttingDown, the job receives the exception through
                // b, r is cleared, and a DispatchFunction case 17 is registered through t. With no
                // job, the exception is stored as closeCause and the state goes straight to
                // ShutDown.
                synchronized(recomposerEffect.lock) {
                    val job = recomposerEffect.runnerJob
                    if (job != null) {
                        recomposerEffect.state.k(P0.y0_2.ShuttingDown)
                        job.b(cancellationException)
                        recomposerEffect.r = null
                        job.t(DispatchFunction(17, recomposerEffect, cause))
                    } else {
                        recomposerEffect.closeCause = cancellationException
                        recomposerEffect.state.k(P0.y0_2.ShutDown)
                    }
                }
                return Unit
            }
            // Cases 27, 28 and the else branch differ only in the boxed type obj must have, Float,
            // Int or Long, each handed to i on its own target type.
            27 -> {
                val floatValue2 = obj as Float
                (target as P0.g0_2).i(floatValue2)
                return Unit
            }
            28 -> {
                val intValue = obj as Int
                (target as P0.h0_2).i(intValue)
                return Unit
            }
            else -> {
                val longValue = obj as Long
                (target as P0.i0_2).i(longValue)
                return Unit
            }
        }
    }
}
