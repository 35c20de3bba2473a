// Stand-in for a library receiver of picker results (package app.results).
package app.results

import app.picker.PickerResult

fun interface ResultReceiver {
    fun deliver(result: PickerResult)
}
