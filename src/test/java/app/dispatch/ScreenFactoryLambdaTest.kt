/*
 * Drives a multi-purpose lambda whose last int picks one of several bodies. The bodies cover
 * opening a text input session only when focused, clamping an animated value into bounds,
 * advancing an infinite transition by frame time scaled by a duration factor, stopping a fling
 * whose scroll delta goes largely unconsumed, and navigating to a destination. Shared animation
 * values are read back after each frame to check progress and stop conditions.
 */
package app.dispatch

import android.os.Bundle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.*
import org.junit.Test

class ScreenFactoryLambdaTest {
    /**
     * The reverse conversion always yields 7, so any velocity read through it shows up as 7.
     */
    private val conv = m0.TwoWayConverter({ it }, { 7f })

    @Test
    fun opensSessionWhenFocused() {
        val s = A0.s0_2()
        val p = T1.PlatformTextInput()
        val svc = T1.TextInputService(p)
        val v = T1.x_2(O1.AnnotatedString("a"), 0, null)
        val next = T1.x_2(O1.AnnotatedString("b"), 0, null)
        var got: Any? = null
        s.d = { _: Any? -> next }
        s.v = { got = it }
        val f = ScreenFactoryLambda(s, svc, v, T1.j_2(), 0)
        val comp = object : P0.I_2 {}
        // Without focus, the lambda returns a no-op disposable and opens no session.
        assertTrue(f(comp) is A0.NoOpDisposableResult)
        assertNull(s.e)
        s.hasFocus = true
        f(comp)
        // Once focused, it stores the service's current session and hands the value and the IME
        // action handler to the platform.
        assertEquals(listOf(svc.b.get(), v, s.w), listOf(s.e, p.value, p.onImeAction))
        p.onEditCommand!!(listOf<Any?>())
        // An edit command yields the next value, which goes both to the platform and to the value
        // callback.
        assertEquals(listOf(next, next), listOf(p.value, got))
    }

    @Test
    fun clampsAnimatedValueIntoBounds() {
        val a = m0.d_2(0f, upperBound = 3f)
        val st = m0.AnimationState(0f)
        val done = Ref.BooleanRef()
        var calls = 0
        val f = ScreenFactoryLambda(a, st, { _: Any? -> calls++ }, done, 13)
        val inb = m0.l(conv, 2f)
        // A value of 2 lies within the upper bound of 3: it is taken as is, the frame continues,
        // and the done flag stays false.
        f(inb)
        assertEquals(listOf(2f, 0f, true, false, 1), listOf(a.c.q.value, st.q.value, inb.isRunning, done.element, calls))
        val out = m0.l(conv, 5f)
        // A value of 5 is clamped to 3 in both states, the animation is cancelled and the done
        // flag is set.
        f(out)
        assertEquals(listOf(3f, 3f, false, true, 2), listOf(a.c.q.value, st.q.value, out.isRunning, done.element, calls))
    }

    @Test
    fun advancesByScaledTime() {
        val clock = m0.InfiniteTransition()
        val an = m0.F_2(m0.TargetAnimation(0f, 10f, 1000), clock)
        clock.a.add(an)
        val ov = P0.k0_2(null)
        val sc = Ref.FloatRef().apply { element = 1f }
        val f = ScreenFactoryLambda(ov, clock, sc, CoroutineScope(m0.DurationScale(2f)), 14)
        // The first frame records 1000 as the start time and reads the scale 2 from the coroutine
        // context.
        f(1000L)
        assertEquals(listOf(1000L, 2f, 0f, true), listOf(clock.c, sc.element, an.s.value, clock.d.value))
        f(2000L)
        // 1000 ms of frame time divided by scale 2 is 500 ms into a 1000 ms animation, halfway to
        // 10.
        assertEquals(5f, an.s.value)
        ov.value = P0.k0_2(3000L)
        f(0L)
        // The override time of 3000 gives (3000 - 1000) / 2 = 1000 ms, so the animation finishes
        // and the clock stops running.
        assertEquals(listOf(10f, true, false), listOf(an.s.value, an.u, clock.d.value))
        val z = m0.InfiniteTransition()
        val b = m0.F_2(m0.TargetAnimation(0f, 10f, 1000), z)
        z.a.add(b)
        // With scale 0, any frame jumps straight to the end value.
        ScreenFactoryLambda(ov, z, Ref.FloatRef(), CoroutineScope(m0.DurationScale(0f)), 14)(5L)
        assertEquals(10f, b.s.value)
    }

    @Test
    fun cancelsOnUnconsumedDelta() {
        val prev = Ref.FloatRef()
        val vel = Ref.FloatRef()
        fun go(v: Float, used: Float) = m0.l(conv, v).also { ScreenFactoryLambda(prev, q0.ScrollScope { used }, vel, q0.m(), 15)(it) }
        // Delta 10 with 9.4 consumed leaves 0.6 unused, which cancels the fling and records the
        // previous value and velocity.
        assertEquals(listOf(false, 10f, 7f), listOf(go(10f, 9.4f).isRunning, prev.element, vel.element))
        // Delta 10 (20 minus the previous 10) with 9.6 consumed leaves 0.4, which keeps it
        // running.
        assertTrue(go(20f, 9.6f).isRunning)
    }

    @Test
    fun advancesWhenConsumed() {
        val sl = K.i0_2()
        val prev = Ref.FloatRef()
        val tot = Ref.ObjectRef<Any?>().apply { element = q0.n0_2(0L) }
        val pending = SwitchLambda(sl, tot, Ref.FloatRef(), q0.ScrollAxis(), Ref.BooleanRef(), 6)
        fun go(v: Float, used: Float) = m0.l(conv, v).also { ScreenFactoryLambda(prev, sl, q0.f1_2 { used }, pending, 16)(it) }
        assertEquals(true to 10f, go(10f, 10f).isRunning to prev.element)
        // A frame that consumes nothing stops the animation, and the previous value stays at 10.
        assertEquals(false to 10f, go(20f, 0f).isRunning to prev.element)
        (sl.g as I8.h_2).r(q0.n0_2(0L))
        // Even with a pending offset queued on the channel, nothing is consumed, so the result is
        // the same.
        assertEquals(false to 10f, go(10.2f, 0f).isRunning to prev.element)
    }

    @Test
    fun navigatesToThirdWithNoAdded() {
        val done = Ref.BooleanRef()
        val nav = l3.h_2()
        val d = h3.z_2()
        val b = Bundle()
        val en = h3.k_2(h3.z_2())
        // Sets the done flag and records one navigation carrying the destination, arguments and
        // entry.
        ScreenFactoryLambda(done, nav, d, b, 12)(en)
        val n = nav.navigations.single()
        assertEquals(listOf(true, d, b, en), listOf(done.element, n.destination, n.args, n.entry))
        assertSame(f8.r_2.p, n.added)
    }
}
