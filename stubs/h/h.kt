// Stand-in for androidx.activity's result registry (obfuscated package h).
package h

/** Receives an activity result. */
fun interface ResultCallback {
    fun a(result: Any?)
}

/** Starts the registered contract; results go to its callback through the registry. */
class ResultLauncher(val key: String, val registry: i_2) {
    fun launch(input: Any?) {
        registry.launched.add(key to input)
    }

    fun unregister() {
        registry.callbacks.remove(key)
    }
}

/** Activity result registry: d registers a callback for a contract under a key. */
open class i_2 {
    val callbacks = LinkedHashMap<String, Pair<i.b_2, ResultCallback>>()
    val launched = ArrayList<Pair<String, Any?>>()

    fun d(key: String, contract: i.b_2, callback: ResultCallback): ResultLauncher {
        callbacks[key] = contract to callback
        return ResultLauncher(key, this)
    }

    /** Delivers a result to the callback registered under [key]; false when none is. */
    fun dispatchResult(key: String, result: Any?): Boolean {
        val callback = callbacks[key]?.second ?: return false
        callback.a(result)
        return true
    }
}


/** A result launcher a screen was given (not read by the fragments). */
open class d_2
