/*
 * Checks that NativeLoader throws before init, keeps the first delegate it is given and hands it
 * library names, and that its scroll helpers return what a ScrollableState actually consumed.
 */
package app.nativeloader

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test

class NativeLoaderTest {
  class D : NativeLoaderDelegate { val names = ArrayList<String>(); override fun load(name: String) = names.add(name) }
  @Before fun reset() { NativeLoader.delegate = null }

  @Test fun initOnceThenLoad() {
    assertThrows(IllegalStateException::class.java) { NativeLoader.loadLibrary("x") }
    val d = D(); NativeLoader.init(d); NativeLoader.init(D())
    assertTrue(NativeLoader.loadLibrary("x")); assertEquals(listOf("x"), d.names)
  }

  var pos = 0f
  /**
   * Clamps the position to 0..60 and returns only the part of a delta it applied.
   */
  val state = ScrollableState { d -> val n = (pos + d).coerceIn(0f, 60f); (n - pos).also { pos = n } }

  @Test fun scrollHelpers() = runBlocking {
    // From 0, 100 is cut to 60; from 60, -80 can only go back 60.
    assertEquals(60f, NativeLoader.scrollImmediately(state, 100f)); assertEquals(-60f, NativeLoader.scrollImmediately(state, -80f))
    val asked = ArrayList<Float>(); var t = 0L
    val s = ScrollableState { d -> asked += d; state.dispatchRawDelta(d) }
    // Each frame is 16 ms after the last, so the 100 ms linear tween spreads over several
    // dispatches.
    val clock = object : MonotonicFrameClock { override suspend fun <R> withFrameNanos(onFrame: (Long) -> R) = onFrame(16_000_000L * ++t) }
    val got = kotlinx.coroutines.withContext(clock) { NativeLoader.animateScroll(s, 100f, tween(100, easing = LinearEasing)) }
    assertEquals(60f, got); assertEquals(40f, asked.last()); assertTrue(asked.size > 3 && asked.all { it <= 40f })
  }
}
