// Stand-in for kotlin.coroutines (obfuscated package i8): the names point at the real coroutine types.
package i8

typealias c_2 = kotlin.coroutines.Continuation<Any?>

typealias h_2 = kotlin.coroutines.CoroutineContext
