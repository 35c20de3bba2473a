/*
 * The first call suspends until the host's deferred is completed with 7, and a later call returns
 * 7 at once.
 */
package app.core

import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test

class StartSuspendLambdaTest {
  @Test fun waitsForValue() = runBlocking {
    val h = CoroutineHost(); val f = StartSuspendLambda(h)
    val r = async(start = CoroutineStart.UNDISPATCHED) { f() }
    assertFalse(r.isCompleted); h.flow.value.X(7); assertEquals(7, r.await()); assertEquals(7, f())
  }
}
