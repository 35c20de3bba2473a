/*
 * Stores a coroutine context as a left-leaning chain of nodes, each holding one element and the
 * context to its left, with a single element at the far left end. Lookups walk from the outermost
 * node leftwards. Adding a context folds in its elements, replacing any with the same key and
 * moving the ContinuationInterceptor to the outer end. Removing a key rebuilds only the changed
 * part of the chain, and equality ignores element order.
 */
package app.coroutines

import java.io.Serializable

internal class CombinedContext(val element: CoroutineContextElement, val left: CoroutineContext) : CoroutineContext, Serializable {

    /**
     * Checks this node's element, then steps left in a loop rather than by recursion; once left is
     * not a CombinedContext, the lookup is handed to it and that ends the search.
     */
    override fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this
        else context.fold<CoroutineContext>(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            // If nothing else remains once the key is removed, the new element stands alone
            // instead of being wrapped.
            if (removed === EmptyCoroutineContext) element
            else {
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(element, removed)
                else {
                    // make sure interceptor is always last in the context (and thus takes priority)
                    val left = removed.minusKey(ContinuationInterceptor)
                    // When the interceptor was the only other entry, the two-node form is built
                    // directly so that no node gets an empty left side.
                    if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
                    else CombinedContext(interceptor, CombinedContext(element, left))
                }
            }
        }

    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext {
        // If this node holds the key, dropping it leaves exactly the left side.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returns the same instance when the key is absent, so nothing is allocated.
            newLeft === left -> this
            // Collapses to the bare element so that no node keeps an empty left side.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because a node counts its own element plus at least one to the left.
        // Example: CombinedContext(C, CombinedContext(B, A)) steps once and returns 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    /**
     * Matches by key first and then by equality, so an element with the same key but a different
     * value does not count.
     */
    private fun contains(element: CoroutineContextElement): Boolean =
        get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The final left side of a chain is always a single element, which is why the cast
                // holds.
                return contains(next as CoroutineContextElement)
            }
        }
    }

    /**
     * Equal sizes plus every element of this being found in other means the same keys with equal
     * values, whatever the insertion order.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    /**
     * Works out to the sum of all element hashes, so it also ignores order, matching equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
