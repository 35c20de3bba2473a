// Stand-in for Compose UI's composition locals (obfuscated package E1).
package E1

/** A composition local and the value currently provided for it. */
class LocalKey(@JvmField val name: String, @JvmField var current: Any?)

object X_2 {
    /** The clipboard local. */
    @JvmField val b = LocalKey("LocalClipboard", null)
}


/** Compose UI's composition locals: density, font family resolver, layout direction, keyboard controller. */
object CompositionLocalsKt {
    @JvmField val LocalDensity = LocalKey("LocalDensity", null)
    @JvmField val LocalFontFamilyResolver = LocalKey("LocalFontFamilyResolver", null)
    @JvmField val LocalLayoutDirection = LocalKey("LocalLayoutDirection", null)
    @JvmField val LocalSoftwareKeyboardController = LocalKey("LocalSoftwareKeyboardController", null)
}

/** A software keyboard controller. */
interface SoftwareKeyboardController
