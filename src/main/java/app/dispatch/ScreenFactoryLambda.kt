/*
 * Dispatches a single-argument callback chosen by id, reading captured values from first through
 * fourth and the call's value from arg. Ids 1 to 11 hand all five values on to one library
 * function each. The other ids do the work inline: starting a session on a TextInputService,
 * passing an entry to second.a, stepping an animation or a scroll from a frame scope, and
 * advancing a group of running animations to a frame time. The else branch calls a SwitchLambda
 * held in fourth and reads its result as a Boolean, so that SwitchLambda must be one whose body
 * returns one.
 */
package app.dispatch

import android.os.Bundle
import com.stripe.android.ConfirmStripeIntentParamsFactory
import com.stripe.android.financialconnections.features.consent.ConsentScreenKt
import com.stripe.android.financialconnections.features.consent.ConsentState
import com.stripe.android.financialconnections.features.linkaccountpicker.LinkAccountPickerScreenKt
import com.stripe.android.financialconnections.features.networkinglinkverification.NetworkingLinkVerificationScreenKt
import com.stripe.android.financialconnections.features.networkinglinkverification.NetworkingLinkVerificationState
import com.stripe.android.financialconnections.features.networkingsavetolinkverification.NetworkingSaveToLinkVerificationScreenKt
import com.stripe.android.financialconnections.features.networkingsavetolinkverification.NetworkingSaveToLinkVerificationState
import com.stripe.android.financialconnections.presentation.Async
import com.stripe.android.financialconnections.ui.TextResource
import com.stripe.android.link.LinkConfiguration
import com.stripe.android.link.LinkControllerInteractor
import com.stripe.android.link.LinkScreen
import com.stripe.android.link.injection.NativeLinkComponent
import com.stripe.android.link.model.LinkAccount
import com.stripe.android.link.ui.signup.SignUpViewModel
import com.stripe.android.link.ui.updatecard.UpdateCardScreenViewModel
import com.stripe.android.link.ui.wallet.WalletViewModel
import com.stripe.android.link.verification.DefaultLinkInlineInteractor
import com.stripe.android.link.verification.LinkInlineState
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.model.AndroidVerificationObject
import com.stripe.android.paymentelement.confirmation.intent.ConfirmationTokenConfirmationInterceptor
import com.stripe.android.paymentsheet.CustomerStateHolder
import com.stripe.android.paymentsheet.verticalmode.BankFormInteractor
import com.stripe.android.paymentsheet.verticalmode.DefaultPaymentMethodVerticalLayoutInteractor
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Several single-argument callbacks share this class; id selects the body
// and first..fourth hold the values each body captured.
class ScreenFactoryLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val id: Int,
) : (Any?) -> Any? {
    /**
     * Every body casts its captured values to fixed types, so an id paired with the wrong values
     * throws ClassCastException; any id above 15 runs the else body.
     */
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            0 -> {
                arg as P0.I_2
                val state = first as A0.s0_2
                // When state.b() is false nothing is started, and the same NoOpDisposableResult is
                // still returned.
                if (state.b()) {
                    // sessionRef is passed to the callbacks while still empty and filled only
                    // after the session exists, so the callbacks can reach the session once it is
                    // created.
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val callbacks = A.x0_2(state.d, state.v, sessionRef, 4)
                    val inputService = second as T1.TextInputService
                    val platformService = inputService.a
                    // The platform service is started before the session object is built; the
                    // session is then stored in three places: inputService.b, sessionRef and
                    // state.e.
                    platformService.b(third as T1.x_2, fourth as T1.j_2, callbacks, state.w)
                    val session = T1.C_2(inputService, platformService)
                    inputService.b.set(session)
                    sessionRef.element = session
                    state.e = session
                }
                A0.NoOpDisposableResult()
            }
            // Ids 1 to 11 pass first, second, third and fourth in that order, with arg as the last
            // parameter, and return whatever the called function returns.
            1 -> ConsentScreenKt.e(
                first as ConsentState.Payload,
                second as TextResource.Text,
                third as (Any?) -> Any?,
                fourth as List<*>,
                arg as v0.p_2
            )
            2 -> LinkAccountPickerScreenKt.q(
                first as Async,
                second as Async,
                third as (Any?) -> Any?,
                fourth as () -> Any?,
                arg as v0.p_2
            )
            3 -> NetworkingLinkVerificationScreenKt.k(
                first as Async,
                second as NetworkingLinkVerificationState.Payload,
                third as i1.B_2,
                fourth as P0.MutableState,
                arg as v0.p_2
            )
            4 -> NetworkingSaveToLinkVerificationScreenKt.h(
                first as Async,
                second as NetworkingSaveToLinkVerificationState.Payload,
                third as i1.B_2,
                fourth as P0.MutableState,
                arg as v0.p_2
            )
            5 -> LinkControllerInteractor.k(
                first as LinkControllerInteractor,
                second as String,
                third as (Any?, Any?) -> Any?,
                fourth as h.d_2,
                arg as LinkConfiguration
            )
            6 -> SignUpViewModel.Companion.a(
                first as NativeLinkComponent,
                second as (Any?) -> Any?,
                third as (Any?) -> Any?,
                fourth as (Any?) -> Any?,
                arg as d3.c_2
            )
            7 -> UpdateCardScreenViewModel.Companion.a(
                first as NativeLinkComponent,
                second as (Any?) -> Any?,
                third as String,
                fourth as LinkScreen.UpdateCard.BillingDetailsUpdateFlow,
                arg as d3.c_2
            )
            8 -> WalletViewModel.Companion.a(
                first as NativeLinkComponent,
                second as LinkAccount,
                third as (Any?) -> Any?,
                fourth as (Any?) -> Any?,
                arg as d3.c_2
            )
            9 -> DefaultLinkInlineInteractor.h(
                first as DefaultLinkInlineInteractor,
                second as LinkAccount,
                third as LinkConfiguration,
                fourth as PaymentMethodMetadata,
                arg as LinkInlineState
            )
            10 -> ConfirmationTokenConfirmationInterceptor.a(
                first as String,
                second as String,
                third as AndroidVerificationObject,
                fourth as ConfirmationTokenConfirmationInterceptor,
                arg as ConfirmStripeIntentParamsFactory
            )
            11 -> DefaultPaymentMethodVerticalLayoutInteractor.Companion.e(
                first as BaseSheetViewModel,
                second as PaymentMethodMetadata,
                third as CustomerStateHolder,
                fourth as BankFormInteractor,
                arg as String
            )
            12 -> {
                // The flag in first is set before second.a runs, so it is already true even if
                // that call throws.
                val entry = arg as h3.k_2
                (first as Ref.BooleanRef).element = true
                (second as l3.h_2).a(third as h3.z_2, fourth as Bundle, entry, f8.r_2.p)
                Unit
            }
            13 -> {
                val scope = arg as m0.l
                val animatable = first as m0.d_2
                // m0.e_2.r updates animatable.c from the scope before the new value is read and
                // clamped.
                m0.e_2.r(scope, animatable.c)
                val value = scope.e
                // m0.d_2.a maps the frame's value through the animatable; when the result differs,
                // the value was moved, for example to a bound.
                val clamped = m0.d_2.a(animatable, value.value)
                val unchanged = clamped == value.value
                val block = third as ((Any?) -> Any?)?
                if (!unchanged) {
                    animatable.c.q.value = clamped
                    (second as m0.AnimationState).q.value = clamped
                    if (block != null) {
                        block.invoke(animatable)
                    }
                    scope.a()
                    (fourth as Ref.BooleanRef).element = true
                } else if (block != null) {
                    block.invoke(animatable)
                }
                Unit
            }
            14 -> {
                // Advances every running animation to the current frame time, scaled by the duration scale.
                val frameTime = arg as Long
                val override = (first as P0.MutableState).value as P0.h1_2?
                val playTime = if (override != null) (override.value as Number).toLong() else frameTime
                val clock = second as m0.InfiniteTransition
                val startTime = clock.c
                val animations = clock.a
                val scale = third as Ref.FloatRef
                val scope = fourth as CoroutineScope
                // The clock restarts when it has never started, marked by Long.MIN_VALUE, or when
                // the duration scale of the coroutine context has changed since the last frame;
                // each animation's v flag is then set, so each one takes a new start offset on its
                // next step.
                if (startTime == Long.MIN_VALUE || scale.element != m0.e_2.m(scope.coroutineContext)) {
                    clock.c = frameTime
                    val content = animations.p
                    val size = animations.r
                    for (index in 0 until size) {
                        (content[index] as m0.F_2).v = true
                    }
                    scale.element = m0.e_2.m(scope.coroutineContext)
                }
                val durationScale = scale.element
                // A duration scale of zero jumps each animation straight to t.c and marks it for a
                // restart, without computing any elapsed time.
                if (durationScale == 0.0f) {
                    val content = animations.p
                    val size = animations.r
                    for (index in 0 until size) {
                        val animation = content[index] as m0.F_2
                        animation.s.value = animation.t.c
                        animation.v = true
                    }
                } else {
                    // Play time is measured from the clock's start and divided by the scale, for
                    // example play time 1000, start 400 and scale 2 give 300.
                    val scaledPlayTime = ((playTime - clock.c) / durationScale).toLong()
                    val content = animations.p
                    val size = animations.r
                    var finished = true
                    for (index in 0 until size) {
                        val animation = content[index] as m0.F_2
                        // Animations whose u flag is already set are skipped; u holds the result
                        // of t.e for the elapsed time, so it stays set until a restart clears it.
                        if (!animation.u) {
                            animation.x.b.value = false
                            if (animation.v) {
                                // On the first step after a restart, w records the current scaled
                                // time, so elapsed starts at 0 for that animation.
                                animation.v = false
                                animation.w = scaledPlayTime
                            }
                            val elapsed = scaledPlayTime - animation.w
                            animation.s.value = animation.t.f(elapsed)
                            animation.u = animation.t.e(elapsed)
                        }
                        if (!animation.u) {
                            finished = false
                        }
                    }
                    // clock.d stays true while at least one animation has not reached its end; an
                    // empty group leaves finished true, so it becomes false.
                    clock.d.value = !finished
                }
                Unit
            }
            15 -> {
                val scope = arg as m0.l
                val value = (scope.e.value as Number).toFloat()
                val previous = first as Ref.FloatRef
                // delta is the change since the last frame, for example 10.0 when the value moves
                // from 40.0 to 50.0.
                val delta = value - previous.element
                val consumed = (second as q0.ScrollScope).scrollBy(delta)
                // previous is reloaded from the scope rather than advanced by what was consumed,
                // so a part of delta that was not consumed is not retried on the next frame.
                previous.element = (scope.e.value as Number).toFloat()
                (third as Ref.FloatRef).element = (scope.a.b.invoke(scope.f) as Number).toFloat()
                // More than half a pixel left unconsumed calls scope.a(); with delta 10.0 and
                // consumed 9.3 the 0.7 remainder triggers it.
                if (Math.abs(delta - consumed) > 0.5f) {
                    scope.a()
                }
                fourth as q0.m
                Unit
            }
            else -> {
                val scope = arg as m0.l
                val value = (scope.e.value as Number).toFloat()
                val previous = first as Ref.FloatRef
                val delta = value - previous.element
                // When q0.m0_2.a accepts delta, the scroll step is skipped entirely and only the
                // check through the SwitchLambda runs.
                if (!q0.m0_2.a(delta)) {
                    val scrollScope = third as q0.f1_2
                    // The amount left over after second.c scrolls by delta is tested with the same
                    // q0.m0_2.a; if it is rejected, scope.a() runs and the method returns before
                    // previous moves.
                    if (!q0.m0_2.a(delta - (second as K.i0_2).c(scrollScope, delta))) {
                        scope.a()
                        return Unit
                    }
                    // previous advances by the whole delta only once the scroll has used it up.
                    previous.element += delta
                }
                // The SwitchLambda in fourth receives the running total and returns a Boolean;
                // true calls scope.a().
                if ((fourth as SwitchLambda).invoke(previous.element) as Boolean) {
                    scope.a()
                }
                Unit
            }
        }
    }
}
