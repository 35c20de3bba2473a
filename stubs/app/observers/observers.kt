// Stand-in for observer types the fragments name (package app.observers).
package app.observers

/** Something that can be released. */
fun interface Disposable {
    fun dispose()
}

/** Receives the values a fetch reports. */
fun interface Listener {
    fun onValue(value: Any?)
}
