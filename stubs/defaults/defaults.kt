// Stand-in for a library's empty default values (obfuscated package defaults).
package defaults

import initial.InitialState

class EmptyValues private constructor() : InitialState(emptyMap()) {
    companion object {
        @JvmField
        val INSTANCE = EmptyValues()
    }
}
