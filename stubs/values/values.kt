// Stand-in for the Compose runtime's managed-values store (package values).
package values

interface ValuesStore

class ManagedValues(var depth: Int) {
    var composing: Boolean = false
    var entered: Boolean = false

    fun enter() {
        depth++
    }
}
