// Stand-in for kotlinx.coroutines' state flow as the fragments name it (package flows): the real type.
package flows

typealias ValueFlow = kotlinx.coroutines.flow.StateFlow<*>
