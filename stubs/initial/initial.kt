// Stand-in for a saved-state handle's restored values (obfuscated package initial).
package initial

open class InitialState(@JvmField val values: Map<Any?, Any?>)
