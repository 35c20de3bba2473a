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
}

/** Activity result registry: d registers a callback for a contract under a key. */
open class i_2 {
    val callbacks = LinkedHashMap<String, Pair<i.b_2, ResultCallback>>()
    val launched = ArrayList<Pair<String, Any?>>()

    fun d(key: String, contract: i.b_2, callback: ResultCallback): ResultLauncher {
        callbacks[key] = contract to callback
        return ResultLauncher(key, this)
    }
}


/** A result launcher a screen was given (not read by the fragments). */
open class d_2
