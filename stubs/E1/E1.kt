// Stand-in for Compose UI's composition locals (obfuscated package E1).
package E1

/** A composition local and the value currently provided for it. */
class LocalKey(@JvmField val name: String, @JvmField var current: Any?)

object X_2 {
    /** The clipboard local. */
    @JvmField val b = LocalKey("LocalClipboard", null)
}


/** Compose UI's composition locals: density (h), font family resolver (k), layout direction (n). */
object w0_2 {
    @JvmField val h = LocalKey("LocalDensity", null)
    @JvmField val k = LocalKey("LocalFontFamilyResolver", null)
    @JvmField val n = LocalKey("LocalLayoutDirection", null)
    @JvmField val s = LocalKey("LocalSoftwareKeyboardController", null)
}

/** A software keyboard controller. */
interface j1_2
