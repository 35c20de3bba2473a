// Stand-in for a saved-state handle's store (obfuscated package session): the stored values, the streams handed
// out per key, and the provider that snapshots them for saving.
package session

import flow.MutableValueStream
import initial.InitialState
import provider.SavedValuesProvider

open class SavedValuesStore(initialState: InitialState) {
    @JvmField
    val values = LinkedHashMap<Any?, Any?>(initialState.values)

    @JvmField
    val flows = LinkedHashMap<Any?, Any?>()

    @JvmField
    val mutableFlows = LinkedHashMap<Any?, Any?>()

    @JvmField
    val savedStateProvider = SavedValuesProvider {
        val saved = LinkedHashMap<Any?, Any?>(values)
        for ((key, stream) in mutableFlows) {
            if (stream != null) saved[key] = (stream as MutableValueStream).value
        }
        saved
    }

    fun set(value: Any?, key: String) {
        values[key] = value
        (mutableFlows[key] as MutableValueStream?)?.value = value
        (flows[key] as MutableValueStream?)?.value = value
    }
}
