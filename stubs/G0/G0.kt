// Stand-in for Compose foundation's context-menu nodes (obfuscated package G0).
package G0

/** A context-menu data node; D is its callback. */
open class a_2(@JvmField val D: Any?) : D1.N0_2

/** A context-menu node; F handles an action with the current clipboard. */
open class c_2(@JvmField val F: (C0.a_2, Any?) -> Any?)
