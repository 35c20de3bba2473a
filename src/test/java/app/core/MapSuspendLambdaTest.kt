/*
 * Each overlapping call posts a request carrying the same map, options and listener, and the i-th
 * caller gets back the i its own request is completed with.
 */
package app.core

import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test

class MapSuspendLambdaTest {
  @Test fun fetchesSameRequest() = runBlocking {
    val h = CoroutineHost(); val m = mapOf<Any?, Any?>(1 to 2); val o = Options(); val li = app.observers.Listener {}
    val f = MapSuspendLambda(h, m, o, li); val r = List(2) { async(start = CoroutineStart.UNDISPATCHED) { f() } }
    h.flow.requests.forEachIndexed { i, q -> assertTrue(q.items === m && q.options === o && q.listener === li); q.result.X(i) }
    assertEquals(listOf(0, 1), r.awaitAll())
  }
}
