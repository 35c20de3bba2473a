// Stand-in for a library picker's state and result (package app.picker).
package app.picker

open class PickerState(@JvmField var onSelectionChanged: ((Int) -> Any?)? = null)

open class PickerResult(@JvmField val data: Any? = null)
