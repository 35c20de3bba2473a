/*
 * Two overlapping calls of IndexedSuspendLambda each post a request carrying the same list and
 * options to the host's flow, and each caller resumes with the value its own request is completed
 * with.
 */
package app.core

import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test

class IndexedSuspendLambdaTest {
  @Test fun fetchesSameRequest() = runBlocking {
    val h = CoroutineHost(); val l = listOf(1); val o = Options(); val f = IndexedSuspendLambda(h, l, o)
    val r = List(2) { async(start = CoroutineStart.UNDISPATCHED) { f() } }
    h.flow.requests.forEachIndexed { i, q -> assertSame(l, q.items); assertSame(o, q.options); q.result.X(i) }
    assertEquals(listOf(0, 1), r.awaitAll())
  }
}
