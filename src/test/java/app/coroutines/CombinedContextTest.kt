/*
 * Checks CombinedContext, a chain of context elements built with plus, for lookup, ordering,
 * removal and equality. KA, KB and KC are distinct keys, while El and Ic print as their names so
 * that the chain order can be compared as text.
 */
package app.coroutines

import org.junit.Assert.*
import org.junit.Test

object KA : CoroutineContextKey<El>
object KB : CoroutineContextKey<El>
object KC : CoroutineContextKey<El>
class El(override val key: CoroutineContextKey<*>, val n: String) : CoroutineContextElement { override fun toString() = n }
class Ic(val n: String) : ContinuationInterceptor { override fun toString() = n }

class CombinedContextTest {
  val a = El(KA, "a"); val b = El(KB, "b"); val c = El(KC, "c")

  @Test fun getNewestFirst() {
    val ab = a + b; val a2 = El(KA, "a2")
    assertSame(a, ab[KA]); assertSame(b, ab[KB]); assertNull(ab[KC])
    // The element held directly is found before the nested context, so a2 shadows a.
    assertSame(a2, CombinedContext(a2, ab)[KA])
  }

  @Test fun plusKeepsInterceptorLast() {
    val ai = a + Ic("i")
    assertSame(ai, ai + EmptyCoroutineContext)
    // The interceptor stays last as elements are added; a new interceptor replaces it, and a
    // same-key element replaces the old one, as in "[b, a2]" where it moves to the end.
    assertEquals("[a, b, i]", (ai + b).toString()); assertEquals("[a, j]", (ai + Ic("j")).toString())
    assertEquals("[x, i]", (ai + El(KA, "x")).toString())
    assertEquals("[b, a2]", (a + b + El(KA, "a2")).toString())
  }

  @Test fun minusKey() {
    val abc = a + b + c
    assertSame(abc, abc.minusKey(object : CoroutineContextKey<El> {}))
    // Removing an absent key returns the same instance, and removing from two elements leaves the
    // remaining element itself.
    assertEquals("[a, c]", abc.minusKey(KB).toString()); assertSame(b, (a + b).minusKey(KA))
  }

  @Test fun equalsIgnoresOrder() {
    // Equality and hash codes ignore order, but elements are compared as instances.
    assertEquals(a + b + c, c + b + a); assertEquals((a + b + c).hashCode(), (c + b + a).hashCode())
    assertNotEquals(a + b, a + b + c); assertNotEquals(a + b, a + El(KB, "b"))
  }
}
