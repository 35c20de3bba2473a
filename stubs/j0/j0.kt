// Stand-in for androidx.collection's object-to-int map (obfuscated package j0).
package j0

/** Keys in insertion order; c holds each key's value at the key's index. */
open class MutableObjectIntMap {
    var keys = arrayOfNulls<Any?>(8)
    @JvmField var c = IntArray(8)
    var size = 0

    /** The key's index, or -1 when the key has no entry. */
    fun d(key: Any?): Int {
        for (i in 0 until size) if (keys[i] == key) return i
        return -1
    }

    /** Sets the key's value, adding the key when it has no entry. */
    fun g(value: Int, key: Any?) {
        var index = d(key)
        if (index < 0) {
            if (size == keys.size) {
                keys = keys.copyOf(size * 2)
                c = c.copyOf(size * 2)
            }
            index = size++
            keys[index] = key
        }
        c[index] = value
    }
}

/** A mutable map: g gets, m puts. */
open class H_2 {
    private val map = HashMap<Any?, Any?>()

    fun g(key: Any?): Any? = map[key]

    fun m(key: Any?, value: Any?) {
        map[key] = value
    }
}

/** A mutable set: a adds. */
open class I_2 {
    @JvmField val items = LinkedHashSet<Any?>()

    fun a(value: Any?): Boolean = items.add(value)
}
