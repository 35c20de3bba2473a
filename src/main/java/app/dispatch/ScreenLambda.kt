/*
 * Packs many three-argument callbacks into one function type, chosen by kind and each using the
 * single captured value. Kinds 0 and 5 build modifiers during composition, caching derived objects
 * in composer slots and reusing them while their inputs compare equal; kind 0 creates a kind 1
 * instance that does the measuring, so the two must stay in step. Kind 4 turns a requested
 * selection into a value change, kinds 2, 3 and 6 forward to a handler, a flow call and a
 * semaphore, and the rest call screen functions with captured as the first argument.
 */
package app.dispatch

import android.content.Context
import com.stripe.android.core.strings.ResolvableString
import com.stripe.android.financialconnections.features.consent.ConsentScreenKt
import com.stripe.android.financialconnections.features.consent.ConsentState
import com.stripe.android.financialconnections.features.generic.GenericScreenKt
import com.stripe.android.financialconnections.features.linkaccountpicker.LinkAccountPickerScreenKt
import com.stripe.android.financialconnections.features.linkaccountpicker.LinkAccountPickerState
import com.stripe.android.financialconnections.features.networkinglinkloginwarmup.NetworkingLinkLoginWarmupScreenKt
import com.stripe.android.financialconnections.features.networkinglinkloginwarmup.NetworkingLinkLoginWarmupState
import com.stripe.android.financialconnections.features.networkinglinkverification.NetworkingLinkVerificationScreenKt
import com.stripe.android.financialconnections.features.networkinglinkverification.NetworkingLinkVerificationState
import com.stripe.android.financialconnections.features.networkingsavetolinkverification.NetworkingSaveToLinkVerificationScreenKt
import com.stripe.android.financialconnections.features.networkingsavetolinkverification.NetworkingSaveToLinkVerificationState
import com.stripe.android.financialconnections.features.success.SuccessContentKt
import com.stripe.android.financialconnections.model.ConsentPane
import com.stripe.android.financialconnections.ui.TextResource
import com.stripe.android.financialconnections.ui.theme.`ComposableSingletons$LayoutKt`
import com.stripe.android.link.ui.paymentmenthod.PaymentMethodScreenKt
import com.stripe.android.link.ui.paymentmenthod.PaymentMethodState
import com.stripe.android.link.ui.wallet.WalletScreenKt
import com.stripe.android.link.ui.wallet.WalletUiState
import com.stripe.android.model.PaymentMethod
import com.stripe.android.paymentsheet.DisplayableSavedPaymentMethod
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.model.PaymentMethodIncentive
import com.stripe.android.paymentsheet.paymentdatacollection.ach.BankFormScreenState
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel
import com.stripe.android.paymentsheet.verticalmode.DefaultVerticalModeFormInteractor
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodEmbeddedLayoutUIKt
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodRowButtonKt
import com.stripe.android.paymentsheet.verticalmode.SavedPaymentMethodRowButtonKt
import com.stripe.android.uicore.text.EmbeddableImage
import com.stripe.android.uicore.text.HtmlKt
import kotlin.math.max
import kotlin.math.min

// Three-argument lambdas grouped in one class; `kind` selects the body, `captured` is its captured value.
class ScreenLambda(
    val kind: Int,
    val captured: Any?,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each composerImpl.L() result below is compared to this value by identity; a match means
        // the slot holds nothing yet, so the block computes a value and stores it with h0.
        val empty = P0.l.a
        return when (kind) {
            0 -> {
                // Remembers the minimum size of the text style and applies it through a layout modifier.
                val modifier = p1 as d1.q_2
                val composer = p2 as P0.Composer
                val composerImpl = composer as P0.r_2
                // composerImpl.X here is paired with composerImpl.p(false) at the end of the
                // branch; the L and h0 calls between them must keep their order, because each L
                // result is cast to the type stored by the h0 at the same position.
                composerImpl.X(1582736677)
                val density = composerImpl.j(E1.CompositionLocalsKt.LocalDensity) as c2.c_2
                val fontFamilyResolver = composerImpl.j(E1.CompositionLocalsKt.LocalFontFamilyResolver) as S1.h_2
                val layoutDirection = composerImpl.j(E1.CompositionLocalsKt.LocalLayoutDirection) as c2.m
                val style = captured as O1.V_2
                // Kotlin's or operator does not short-circuit, so both composerImpl.f and
                // composerImpl.d run on every pass and the sequence of calls stays the same
                // whichever input changed.
                val styleChanged = composerImpl.f(style) or composerImpl.d(layoutDirection.ordinal)
                var resolvedStyleValue = composerImpl.L()
                // On the first pass the slot holds empty, so the style is always resolved then.
                if (styleChanged || resolvedStyleValue === empty) {
                    resolvedStyleValue = O1.K_2.i(style, layoutDirection)
                    composerImpl.h0(resolvedStyleValue)
                }
                val resolvedStyle = resolvedStyleValue as O1.V_2
                val typefaceChanged = composerImpl.f(fontFamilyResolver) or composerImpl.f(resolvedStyle)
                var typefaceStateValue = composerImpl.L()
                if (typefaceChanged || typefaceStateValue === empty) {
                    // Only four fields of resolvedStyle.a, namely f, c, d and e, feed the resolver
                    // call below, each with a default when null.
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c
                    val fontWeight = weight ?: S1.FontWeight.w
                    val fontStyle = spanStyle.d
                    val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                    val fontSynthesis = spanStyle.e
                    // Unset font style and font synthesis are passed as 0 and 65535, and an unset
                    // weight as S1.FontWeight.w.
                    val fontSynthesisValue = if (fontSynthesis != null) fontSynthesis.a else 65535
                    // The resolver is cast to S1.j_2 without a check, so a resolver of another
                    // class throws ClassCastException here.
                    typefaceStateValue = (fontFamilyResolver as S1.j_2).b(
                        fontFamily,
                        fontWeight,
                        fontStyleValue,
                        fontSynthesisValue
                    )
                    composerImpl.h0(typefaceStateValue)
                }
                val typefaceState = typefaceStateValue as P0.h1_2
                var minSizeValue = composerImpl.L()
                // The holder is built only once, and from style rather than resolvedStyle; on that
                // first pass d is style, so when resolvedStyle differs the check below recomputes
                // f at once. Later passes update the same object in place.
                if (minSizeValue === empty) {
                    val typeface = typefaceState.value
                    val newMinSize = A0.c1_2()
                    minSizeValue = newMinSize
                    newMinSize.a = layoutDirection
                    newMinSize.b = density
                    newMinSize.c = fontFamilyResolver
                    newMinSize.d = style
                    newMinSize.e = typeface
                    newMinSize.f = A0.L0_2.b(style, density, fontFamilyResolver)
                    composerImpl.h0(minSizeValue)
                }
                val minSize = minSizeValue as A0.c1_2
                val typeface = typefaceState.value
                // Any change among the five recorded inputs overwrites all five and recomputes f
                // through A0.L0_2.b; f is the only field the kind 1 measure body reads.
                if (layoutDirection != minSize.a || density != minSize.b || fontFamilyResolver != minSize.c ||
                    resolvedStyle != minSize.d || typeface != minSize.e
                ) {
                    minSize.a = layoutDirection
                    minSize.b = density
                    minSize.c = fontFamilyResolver
                    minSize.d = resolvedStyle
                    minSize.e = typeface
                    minSize.f = A0.L0_2.b(resolvedStyle, density, fontFamilyResolver)
                }
                val companion = d1.n_2.a
                // The kind 1 instance is replaced only when composerImpl.h reports a change for
                // minSize; because minSize is mutated in place, an unreplaced instance still reads
                // the latest f at measure time through its captured reference.
                val minSizeChanged = composerImpl.h(minSize)
                var measureValue = composerImpl.L()
                if (minSizeChanged || measureValue === empty) {
                    measureValue = ScreenLambda(1, minSize)
                    composerImpl.h0(measureValue)
                }
                // The kind 1 instance serves as the measure function; it returns the MeasureResult
                // from receiver.layout, matching this cast.
                val layoutModifier = B1.LayoutModifierKt.layout(
                    companion,
                    measureValue as (B1.MeasureScope, B1.Measurable, c2.Constraints) -> B1.MeasureResult
                )
                composerImpl.p(false)
                layoutModifier
            }
            1 -> {
                // Measures with the remembered minimum size coerced into the incoming constraints.
                val receiver = p1 as B1.MeasureScope
                val measurable = p2 as B1.Measurable
                val constraints = p3 as c2.Constraints
                // minSize is a Long holding two ints: the high 32 bits feed the first c5.a0_2.c
                // call and the low 32 bits the second. For example 0x0000006400000028 gives 100
                // and 40.
                val minSize = (captured as A0.c1_2).f
                val packedConstraints = constraints.a
                val maxWidth = c2.Constraints.j(packedConstraints)
                // The high half is combined with maxWidth and c2.Constraints.h, the low half with
                // c2.Constraints.i and c2.Constraints.g; those results become the first and third
                // arguments to c2.Constraints.a, with 0 in the second and fourth.
                val placeable = measurable.measure(
                    c2.Constraints.a(
                        c5.a0_2.c((minSize shr 32).toInt(), maxWidth, c2.Constraints.h(packedConstraints)),
                        0,
                        c5.a0_2.c(
                            (minSize and 0xffffffffL).toInt(),
                            c2.Constraints.i(packedConstraints),
                            c2.Constraints.g(packedConstraints)
                        ),
                        0,
                        10,
                        packedConstraints
                    )
                )
                // The layout takes the placeable's own p and q, and placement is delegated to
                // A0.e1_2 with the placeable and 0.
                val width = placeable.p
                val height = placeable.q
                val placement = A0.e1_2(placeable, 0)
                receiver.layout(width, height, emptyMap(), placement)
            }
            2 -> {
                // Only p1 is used; p2 and p3 are ignored and Unit is returned whatever the handler
                // does.
                val cause = p1 as Throwable
                (captured as A.ThrowableHandler).invoke(cause)
                Unit
            }
            3 -> {
                val collector = p1 as O8.d_2
                val flow = captured as I8.h_2
                // p3 is passed through untyped as the first argument and p2 is ignored; the result
                // of I8.b_2 is this call's result.
                I8.b_2(p3, flow, collector, 0)
            }
            4 -> {
                val start = p1 as Int
                val end = p2 as Int
                val relativeToOriginal = p3 as Boolean
                val model = captured as J0.i_2
                // When relativeToOriginal is true the offsets are taken as they are; otherwise
                // each is mapped back through model.K.transformedToOriginal before any comparison.
                val modifiedStart =
                    if (relativeToOriginal) start else model.K.transformedToOriginal(start)
                val modifiedEnd =
                    if (relativeToOriginal) end else model.K.transformedToOriginal(end)
                // False is returned without side effects when model.J is false or when the pair
                // already equals model.G.b, whose high 32 bits are compared with start and low 32
                // bits with end.
                if (model.J) {
                    val currentSelection = model.G.b
                    if (modifiedStart != (currentSelection shr 32).toInt() ||
                        modifiedEnd != (currentSelection and 0xffffffffL).toInt()
                    ) {
                        val minOffset = min(modifiedStart, modifiedEnd)
                        val maxOffset = max(modifiedStart, modifiedEnd)
                        // The range check orders the offsets first, so 7 and 2 pass when
                        // model.G.a.q has at least 7 characters, while -1 or a value past its
                        // length fails; a failure calls t(false) and q(None) on model.L and
                        // returns false.
                        if (minOffset < 0 || maxOffset > model.G.a.q.length) {
                            val manager = model.L
                            manager.t(false)
                            manager.q(A0.d0_2.None)
                            false
                        } else {
                            // A collapsed range, or offsets already given relative to the
                            // original, gets the same t(false) and q(None) calls; any other range
                            // calls model.L.h(true). Both paths then send the new value.
                            if (relativeToOriginal || modifiedStart == modifiedEnd) {
                                val manager = model.L
                                manager.t(false)
                                manager.q(A0.d0_2.None)
                            } else {
                                model.L.h(true)
                            }
                            val onValueChange = model.H.v
                            val text = model.G.a
                            // start and end go to O1.K_2.b in their given order, not as the min
                            // and max used in the check, so 7 and 2 are passed in that order.
                            val selection = O1.K_2.b(modifiedStart, modifiedEnd)
                            // The new value keeps the text from model.G.a and only replaces the
                            // selection, with null as the third argument; true is returned after
                            // onValueChange runs.
                            onValueChange.invoke(T1.x_2(text, selection, null))
                            true
                        }
                    } else false
                } else false
            }
            5 -> {
                val modifier = p1 as d1.q_2
                val composer = p2 as P0.Composer
                val composerImpl = composer as P0.r_2
                // As in kind 0, X here pairs with p(false) at the end, and the L and h0 calls
                // between them must keep their order.
                composerImpl.X(1980580247)
                val density = composerImpl.j(E1.CompositionLocalsKt.LocalDensity) as c2.c_2
                var sizeStateValue = composerImpl.L()
                // The size state is created once with c2.l(0L) and never replaced, so the position
                // provider and the size callback below always share the same instance.
                if (sizeStateValue === empty) {
                    sizeStateValue = P0.SnapshotStateKt.mutableStateOf(c2.l(0L))
                    composerImpl.h0(sizeStateValue)
                }
                val sizeState = sizeStateValue as P0.MutableState
                val manager = captured as L0.k0_2
                val managerChanged = composerImpl.h(manager)
                var positionValue = composerImpl.L()
                // The position provider is rebuilt only when the captured manager changes, and the
                // size callback only when density changes; both capture sizeState.
                if (managerChanged || positionValue === empty) {
                    positionValue = A0.m(14, manager, sizeState)
                    composerImpl.h0(positionValue)
                }
                val positionProvider = positionValue as () -> Any?
                val densityChanged = composerImpl.f(density)
                var onSizeValue = composerImpl.L()
                if (densityChanged || onSizeValue === empty) {
                    onSizeValue = L0.n0_2(density, sizeState, 0)
                    composerImpl.h0(onSizeValue)
                }
                val onSize = onSizeValue as (Any?) -> Any?
                val result = d1.a_2.a(modifier, A0.MagnifierElement(positionProvider, onSize, 2))
                composerImpl.p(false)
                result
            }
            6 -> {
                (captured as P8.Semaphore).release()
                Unit
            }
            // From here to the else branch each kind forwards to one screen or form function with
            // captured first and p1 to p3 after it; a captured value or argument of the wrong
            // class throws ClassCastException when invoked.
            7 -> ConsentScreenKt.r(
                captured as ConsentPane,
                p1 as t0.ColumnScope,
                p2 as P0.Composer,
                p3 as Int,
            )
            8 -> ConsentScreenKt.b(
                captured as ConsentState.Payload,
                p1 as v0.c_2,
                p2 as P0.Composer,
                p3 as Int,
            )
            9 -> LinkAccountPickerScreenKt.t(
                captured as X0.g_2,
                p1 as t0.t_2,
                p2 as P0.Composer,
                p3 as Int,
            )
            10 -> LinkAccountPickerScreenKt.j(
                captured as LinkAccountPickerState.Payload,
                p1 as v0.c_2,
                p2 as P0.Composer,
                p3 as Int,
            )
            11 -> LinkAccountPickerScreenKt.u(
                captured as TextResource,
                p1 as t0.ColumnScope,
                p2 as P0.Composer,
                p3 as Int,
            )
            12 -> NetworkingLinkLoginWarmupScreenKt.p(
                captured as NetworkingLinkLoginWarmupState,
                p1 as v0.c_2,
                p2 as P0.Composer,
                p3 as Int,
            )
            13 -> NetworkingLinkVerificationScreenKt.b(
                captured as NetworkingLinkVerificationState.Payload,
                p1 as v0.c_2,
                p2 as P0.Composer,
                p3 as Int,
            )
            14 -> NetworkingSaveToLinkVerificationScreenKt.m(
                captured as NetworkingSaveToLinkVerificationState.Payload,
                p1 as v0.c_2,
                p2 as P0.Composer,
                p3 as Int,
            )
            15 -> SuccessContentKt.o(
                captured as P0.Z_2,
                p1 as Boolean,
                p2 as P0.Composer,
                p3 as Int,
            )
            16 -> `ComposableSingletons$LayoutKt`.b(
                captured as v0.u_2,
                p1 as t0.i0_2,
                p2 as P0.Composer,
                p3 as Int,
            )
            17 -> PaymentMethodScreenKt.c(
                captured as PaymentMethodState,
                p1 as l0.I_2,
                p2 as P0.Composer,
                p3 as Int,
            )
            18 -> WalletScreenKt.I(
                captured as () -> Unit,
                p1 as t0.x_2,
                p2 as P0.Composer,
                p3 as Int,
            )
            19 -> WalletScreenKt.u(
                captured as WalletUiState,
                p1 as l0.I_2,
                p2 as P0.Composer,
                p3 as Int,
            )
            20 -> WalletScreenKt.s(
                captured as Context,
                p1 as t0.ColumnScope,
                p2 as P0.Composer,
                p3 as Int,
            )
            21 -> WalletScreenKt.r(
                captured as ResolvableString,
                p1 as l0.I_2,
                p2 as P0.Composer,
                p3 as Int,
            )
            // Kinds 22 and 23 differ from their neighbours: the captured object is a view model or
            // interactor and the arguments are state, billing details or flags rather than a
            // composer.
            22 -> USBankAccountFormViewModel.k(
                captured as USBankAccountFormViewModel,
                p1 as BankFormScreenState,
                p2 as PaymentMethod.BillingDetails,
                p3 as Boolean,
            )
            23 -> DefaultVerticalModeFormInteractor.a(
                captured as DefaultVerticalModeFormInteractor,
                p1 as Boolean,
                p2 as PaymentMethodIncentive,
                p3 as Boolean,
            )
            24 -> PaymentMethodEmbeddedLayoutUIKt.x(
                captured as PaymentSheet.Appearance.Embedded,
                p1 as t0.ColumnScope,
                p2 as P0.Composer,
                p3 as Int,
            )
            25 -> PaymentMethodRowButtonKt.p(
                captured as PaymentSheet.Appearance.Embedded.RowStyle.FlatWithDisclosure,
                p1 as t0.ColumnScope,
                p2 as P0.Composer,
                p3 as Int,
            )
            26 -> SavedPaymentMethodRowButtonKt.a(
                captured as DisplayableSavedPaymentMethod,
                p1 as t0.ColumnScope,
                p2 as P0.Composer,
                p3 as Int,
            )
            // Kind 27 is the last explicit case; every other value, including negatives and
            // anything above 27, reaches the else branch below.
            27 -> HtmlKt.k(
                captured as EmbeddableImage.Bitmap,
                p1 as String,
                p2 as P0.Composer,
                p3 as Int,
            )
            else -> GenericScreenKt.j(
                captured as unnamed.C_2,
                p1 as t0.ColumnScope,
                p2 as P0.Composer,
                p3 as Int,
            )
        }
    }
}
