// Stand-in for a library's factory timing record (package timing).
package timing

import factories.InstanceFactory

class FactoryTiming {
    var factory: InstanceFactory? = null
    var createdAt: Long? = null
    var refreshedAt: Long? = null

    /** Notes when the factory was last refreshed. */
    fun refresh() {
        refreshedAt = System.nanoTime()
    }
}
