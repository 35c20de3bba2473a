// Stand-in for Compose's packed sizes: PackedSize (float bits) and PixelSize (width int high, height int low) (library code).
package app.units

data class PackedSize(@JvmField val packedValue: Long)

data class PixelSize(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic
        fun equalsPacked(a: Long, b: Long): Boolean = a == b
    }
}
