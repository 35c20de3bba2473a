// Stand-in for an atomic integer counter from library code (package app.atomics).
package app.atomics

import java.util.concurrent.atomic.AtomicInteger

open class AtomicCounter(initial: Int = 0) {
    private val value = AtomicInteger(initial)

    fun get(): Int = value.get()
}
