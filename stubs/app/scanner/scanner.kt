// Stand-in for the scanner plugin's callback and mapper (package app.scanner).
package app.scanner

/** Receives a scan result. */
fun interface ResultCallback {
    fun invoke(result: Any?)
}

object BarcodeMapper {
    /** The barcode as a map for the channel: its raw value and format. */
    fun convert(barcode: com.google.mlkit.vision.barcode.common.Barcode): Map<String, Any?> =
        mapOf("rawValue" to barcode.rawValue, "format" to barcode.format)
}
