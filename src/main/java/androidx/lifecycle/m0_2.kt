package androidx.lifecycle

import defaults.EmptyValues
import flow.MutableValueStream
import flow.ValueStream
import flow.ValueStreamImpl
import flow.ValueStreams
import initial.InitialState
import savedtypes.SavedTypes
import session.CameraSession
import java.util.LinkedHashMap

/**
 * Map a holds live data per key; b holds the stored values and their streams.
 */
class m0_2 {
    @JvmField
    val a = LinkedHashMap<Any?, Any?>()

    @JvmField
    val b: CameraSession

    /**
     * A non-null value in a mutable stream takes precedence; a null one falls back to the values
     * map.
     */
    fun a(key: String): Any? {
        val handle = this.b
        val values = handle.values as LinkedHashMap<Any?, Any?>
        val mutableFlows = handle.mutableFlows as LinkedHashMap<Any?, Any?>
        try {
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
            (handle.flows as LinkedHashMap<Any?, Any?>).remove(key)
            mutableFlows.remove(key)
            return null
        }
    }

    fun b(initialValue: Any?, key: String?): ValueStream {
        val handle = this.b

        // A key present in mutableFlows uses that map even when its entry is null.
        val containsKey = (handle.mutableFlows as LinkedHashMap<Any?, Any?>).containsKey(key)
        val q = handle.values as LinkedHashMap<Any?, Any?>
        if (containsKey) {
            val t = handle.mutableFlows as LinkedHashMap<Any?, Any?>
            var stateFlow = t[key]
            if (stateFlow == null) {
                // initialValue is stored only when the key is absent; a stored null is kept.
                if (!q.containsKey(key)) {
                    q[key] = initialValue
                }
                stateFlow = ValueStreams.mutable(q[key])
                t.put(key, stateFlow)
            }
            // Callers get a read-only view; writes go through c.
            return ValueStreams.readOnly(stateFlow as MutableValueStream)
        } else {
            val s = handle.flows as LinkedHashMap<Any?, Any?>
            var savedStateFlow = s[key]
            if (savedStateFlow == null) {
                if (!q.containsKey(key)) {
                    q[key] = initialValue
                }
                savedStateFlow = ValueStreams.mutable(q[key])
                s.put(key, savedStateFlow)
            }
            return ValueStreams.readOnly(savedStateFlow as MutableValueStream)
        }
    }

    fun c(value: Any?, key: String) {
        // Only values of the accepted types may be stored.
        if (value != null) {
            val acceptedTypes = SavedTypes.ACCEPTED
            if (acceptedTypes.none { (it as Class<*>).isInstance(value) }) {
                throw IllegalArgumentException("Can't put value with type ${value.javaClass} into saved state")
            }
        }
        val liveData = this.a[key]
        // Only W_2 live data is updated; other entries are left alone.
        val mutableLiveData = liveData as? W_2<Any?>
        mutableLiveData?.setValue(value)

        // The store is set after the live data, so both hold the same value.
        b.set(value, key)
    }

    constructor(initialState: InitialState) {
        b = CameraSession(initialState)
    }

    constructor() {
        b = CameraSession(EmptyValues.INSTANCE)
    }
}
