// Stand-in for the image-compress plugin's settings (obfuscated package settings).
package settings

object CompressSettings {
    @JvmField
    var showLog = false
}
