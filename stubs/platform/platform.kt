// Stand-in for Compose UI's platform URI handler (package platform).
package platform

fun interface UriOpener {
    fun openUri(uri: String)
}
