// Stand-in for ML Kit's barcode result type (com.google.mlkit.vision.barcode.common).
package com.google.mlkit.vision.barcode.common

import android.graphics.Rect

open class Barcode(val rawValue: String?, val format: Int = 0, val boundingBox: Rect? = null)
