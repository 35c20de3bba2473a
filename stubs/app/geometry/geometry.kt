// Stand-in for Compose's packed Offset (x float bits high, y float bits low) (library code).
package app.geometry

data class PackedOffset(@JvmField val packedValue: Long)
