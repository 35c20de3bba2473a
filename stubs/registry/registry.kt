// Stand-in for the image-compress plugin's format registry (obfuscated package registry): handlers by format code.
package registry

import formats.FormatHandler

object FormatRegistry {
    @JvmField
    val handlers = HashMap<Int, FormatHandler>()
}
