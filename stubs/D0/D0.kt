// Stand-in for a closeable menu scope (obfuscated package D0).
package D0

/** A menu that can be closed. */
interface g_2 {
    fun close()
}
