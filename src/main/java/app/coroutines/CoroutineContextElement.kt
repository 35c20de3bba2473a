/*
 * An element acts as a context that holds only itself: get and minusKey compare keys with ==, and
 * fold applies the operation once to the element.
 */
package app.coroutines

/**
 * A single element is itself a context holding only that element.
 */
public interface CoroutineContextElement : CoroutineContext {
    public val key: CoroutineContextKey<*>

    @Suppress("UNCHECKED_CAST")
    public override operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? =
        if (this.key == key) this as E else null

    public override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R =
        operation(initial, this)

    /**
     * Removing its own key leaves EmptyCoroutineContext; any other key returns the element
     * unchanged.
     */
    public override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext =
        if (this.key == key) EmptyCoroutineContext else this
}
