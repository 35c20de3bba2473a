// Stand-in for a Stripe screen's state type (package unnamed).
package unnamed

/** A generic screen's content (not read by the fragments). */
open class C_2
