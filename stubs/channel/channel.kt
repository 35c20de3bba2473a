// Stand-in for a plugin channel's reply types (package channel).
package channel

/** The reply to one call: a success value or an error. */
interface ResultCallback {
    fun success(result: Any?)
    fun error(code: String, message: String?, details: Any?)
}
