package app.coroutines

/**
 * A set of elements, each found by its key; CombinedContext and EmptyCoroutineContext build on it.
 */
public interface CoroutineContext {
    public operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E?

    public fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R

    /**
     * Elements of [context] replace those with the same key; the interceptor stays outermost.
     */
    public operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this
        else context.fold(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) element
            else {
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(element, removed)
                else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
                    else CombinedContext(interceptor, CombinedContext(element, left))
                }
            }
        }

    public fun minusKey(key: CoroutineContextKey<*>): CoroutineContext
}
