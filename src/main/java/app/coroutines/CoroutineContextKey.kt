package app.coroutines

/**
 * Key of a [CoroutineContextElement]; keys are compared by identity.
 */
public interface CoroutineContextKey<E : CoroutineContextElement>
