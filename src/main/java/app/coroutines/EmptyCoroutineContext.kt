/*
 * Represents a context with no elements: lookups find nothing, folding returns the initial value,
 * adding a context yields that context, and removing a key yields itself.
 */
package app.coroutines

import java.io.Serializable

public object EmptyCoroutineContext : CoroutineContext, Serializable {
    public override fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? = null
    public override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R = initial
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    public override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext = this
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
    /**
     * Keeps deserialization returning the singleton, so identity checks against
     * EmptyCoroutineContext still work.
     */
    private fun readResolve(): Any = EmptyCoroutineContext
}
