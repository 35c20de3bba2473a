package app.support

object Packing {
  /** Packs two floats into one long: first's bits high, second's bits low. */
  fun pack(size: Pair<Float, Float>): Long =
    (size.first.toRawBits().toLong() shl 32) or (size.second.toRawBits().toLong() and 0xFFFFFFFFL)
}
