// Stand-in for libraries' function-object types (package functions).
package functions

fun interface Block<T> {
    fun run(): T
}

fun interface Function1Callback {
    fun invoke(arg: Any?): Any?
}

fun interface Function2Callback {
    fun invoke(first: Any?, second: Any?): Any?
}
