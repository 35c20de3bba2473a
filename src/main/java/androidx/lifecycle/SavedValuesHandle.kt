/*
 * Keeps saved key-value state and exposes it three ways: direct reads through get, read-only value
 * streams through getStream, and writes through set, which also update a MutableLiveData
 * registered under the key. Values live in the store's values map, and each key's stream sits in
 * either mutableFlows or flows. get prefers a non-null mutable stream value over the map, and set
 * checks the value's type before touching liveDatas or the store.
 */
package androidx.lifecycle

import defaults.EmptyValues
import flow.MutableValueStream
import flow.ValueStream
import flow.ValueStreamImpl
import flow.ValueStreams
import initial.InitialState
import savedtypes.SavedTypes
import session.SavedValuesStore
import java.util.LinkedHashMap

/**
 * Map liveDatas holds live data per key; store holds the stored values and their streams.
 */
class SavedValuesHandle {
    /**
     * Read by set, which updates an entry only when it is a MutableLiveData.
     */
    @JvmField
    val liveDatas = LinkedHashMap<Any?, Any?>()

    @JvmField
    val store: SavedValuesStore

    fun get(key: String): Any? {
        val handle = this.store
        val values = handle.values
        val mutableFlows = handle.mutableFlows
        try {
            // A non-null value in the key's mutable stream wins over the plain map; a null stream
            // value falls back to values, so a stream holding null and a map holding 5 returns 5.
            val stateFlow = mutableFlows[key] as MutableValueStream?
            if (stateFlow != null) {
                val value = (stateFlow as ValueStreamImpl).value
                if (value != null) {
                    return value
                }
            }
            return values[key]
        } catch (e: ClassCastException) {
            // Drop every entry stored under a key whose value has the wrong type.
            values.remove(key)
            handle.flows.remove(key)
            mutableFlows.remove(key)
            return null
        }
    }

    fun getStream(initialValue: Any?, key: String?): ValueStream {
        val handle = this.store

        // containsKey is also true when the key maps to null, and then the branch below creates
        // the stream.
        val containsKey = handle.mutableFlows.containsKey(key)
        val values = handle.values
        if (containsKey) {
            val mutableFlows = handle.mutableFlows
            var stateFlow = mutableFlows[key]
            if (stateFlow == null) {
                // initialValue is used only when the key is missing from values, so an existing
                // entry wins, even a null one: with values a=5, getStream(0, "a") starts the
                // stream at 5.
                if (!values.containsKey(key)) {
                    values[key] = initialValue
                }
                stateFlow = ValueStreams.mutable(values[key])
                mutableFlows.put(key, stateFlow)
            }
            // Callers get a read-only view; writes go through set.
            return ValueStreams.readOnly(stateFlow as MutableValueStream)
        } else {
            // Keys without an entry in mutableFlows get their stream in flows instead, created the
            // same way.
            val flows = handle.flows
            var savedStateFlow = flows[key]
            if (savedStateFlow == null) {
                if (!values.containsKey(key)) {
                    values[key] = initialValue
                }
                savedStateFlow = ValueStreams.mutable(values[key])
                flows.put(key, savedStateFlow)
            }
            return ValueStreams.readOnly(savedStateFlow as MutableValueStream)
        }
    }

    fun set(value: Any?, key: String) {
        // Only values of the accepted types may be stored.
        if (value != null) {
            val acceptedTypes = SavedTypes.ACCEPTED
            // null skips this check, so null can always be stored.
            if (acceptedTypes.none { it.isInstance(value) }) {
                throw IllegalArgumentException("Can't put value with type ${value.javaClass} into saved state")
            }
        }
        val liveData = this.liveDatas[key]
        // Only MutableLiveData is updated; other entries are left alone.
        val mutableLiveData = liveData as? MutableLiveData<Any?>
        mutableLiveData?.setValue(value)

        // The store is written after liveDatas, and only once the type check has passed.
        store.set(value, key)
    }

    /**
     * Builds the store from the given initial state; the no-argument constructor starts from
     * EmptyValues.INSTANCE.
     */
    constructor(initialState: InitialState) {
        store = SavedValuesStore(initialState)
    }

    constructor() {
        store = SavedValuesStore(EmptyValues.INSTANCE)
    }
}
