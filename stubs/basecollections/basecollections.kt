// Stand-in for the Kotlin stdlib's abstract collection and map bases.
package basecollections

abstract class BaseCollection<E> : AbstractCollection<E>()

abstract class BaseMap<K, V> : AbstractMap<K, V>()
