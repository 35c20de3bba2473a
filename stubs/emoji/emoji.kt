// Stand-in for androidx.emoji2's EmojiCompat: the loader's state and its init callbacks.
package emoji

class EmojiLoader {
    /** 0 loading, 1 succeeded, 2 failed. */
    var state = 0
    val callbacks = mutableListOf<InitCallback>()

    fun getLoadState(): Int = state

    fun registerCallback(callback: InitCallback) {
        callbacks.add(callback)
    }

    abstract class InitCallback {
        open fun onInitialized() {}

        open fun onFailed(throwable: Throwable?) {}
    }

    companion object {
        private val instance = EmojiLoader()

        fun get(): EmojiLoader = instance
    }
}
