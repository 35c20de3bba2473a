// Stand-in for the Kotlin runtime's Unit singleton as decompiled code names it (Unit.INSTANCE).
package core

class UnitValue private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Unit = Unit
    }
}
