// Stand-in for an LRU cache class found under androidx.recyclerview.widget (obfuscated m0_2).
package androidx.recyclerview.widget

/** A cache: f gets, j puts, k removes. */
open class m0_2 {
    private val map = LinkedHashMap<Any?, Any?>()

    fun f(key: Any?): Any? = map[key]

    fun j(key: Any?, value: Any?): Any? = map.put(key, value)

    fun k(key: Any?): Any? = map.remove(key)
}
