/*
 * The empty context finds nothing, returns an added element unchanged, ignores minusKey, folds to
 * the initial value, hashes to 0 and prints its name.
 */
package app.coroutines

import org.junit.Assert.*
import org.junit.Test

class EmptyCoroutineContextTest {
  @Test fun identity() {
    val a = El(KA, "a"); val e = EmptyCoroutineContext
    assertNull(e[KA]); assertSame(a, e + a); assertSame(e, e.minusKey(KA)); assertEquals(1, e.fold(1) { _, _ -> 2 })
    assertEquals(0, e.hashCode()); assertEquals("EmptyCoroutineContext", e.toString())
  }
}
