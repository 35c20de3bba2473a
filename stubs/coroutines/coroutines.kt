// Stand-in for kotlinx.coroutines' scope as the fragments name it (package coroutines): the real type.
package coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
