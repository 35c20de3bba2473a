/*
 * JumpSuspendLambda returns the value of the host's already completed deferred, here 5.
 */
package app.core

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class JumpSuspendLambdaTest {
  @Test fun awaitsDeferred() = runBlocking {
    val h = CoroutineHost(); h.flow.value.X(5)
    assertEquals(5, JumpSuspendLambda(h)())
  }
}
