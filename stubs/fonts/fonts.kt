// Stand-in for a font loader's typeface callback (obfuscated package fonts).
package fonts

import android.graphics.Typeface

fun interface TypefaceCallback {
    fun deliver(typeface: Typeface)
}
