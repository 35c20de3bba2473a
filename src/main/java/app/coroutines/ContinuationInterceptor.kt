package app.coroutines

/**
 * The element that decides where continuations run; its companion is its key.
 */
public interface ContinuationInterceptor : CoroutineContextElement {
    public companion object Key : CoroutineContextKey<ContinuationInterceptor>

    public override val key: CoroutineContextKey<*> get() = Key
}
