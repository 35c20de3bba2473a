// Stand-in for a saved-state registry (obfuscated package savedstate): one provider per key.
package savedstate

import provider.SavedValuesProvider

open class StateRegistry {
    @JvmField
    val providers = LinkedHashMap<String, SavedValuesProvider>()

    fun registerProvider(key: String, provider: SavedValuesProvider) {
        require(key !in providers) { "SavedStateProvider with the given key is already registered" }
        providers[key] = provider
    }
}
