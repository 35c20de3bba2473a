// Stand-in for a barcode scanner plugin's settings (obfuscated package D7).
package D7

/** Detection speed: NO_DUPLICATES skips frames whose values repeat the last ones. */
enum class c_2 { NO_DUPLICATES, NORMAL, UNRESTRICTED }
