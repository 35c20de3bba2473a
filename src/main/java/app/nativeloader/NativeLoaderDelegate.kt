package app.nativeloader

/**
 * Loads a native library by name; the caller of NativeLoader.init supplies it.
 */
interface NativeLoaderDelegate {
    fun load(name: String): Boolean
}
