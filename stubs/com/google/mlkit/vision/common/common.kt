// Stand-in for ML Kit's input image (com.google.mlkit.vision.common).
package com.google.mlkit.vision.common

open class InputImage(val width: Int, val height: Int, val rotationDegrees: Int = 0)
