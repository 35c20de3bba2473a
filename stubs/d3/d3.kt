// Stand-in for androidx.lifecycle's view-model creation extras (obfuscated package d3).
package d3

/** Creation extras: values keyed by their keys. */
open class c_2(@JvmField val map: Map<Any?, Any?> = emptyMap())
