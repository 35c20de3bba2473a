// Stand-in for a library's configuration types (package config).
package config

open class Config

interface ConfigProvider {
    fun getConfig(): Config
}

/** A set of configuration entries. */
open class OptionSet {
    @JvmField
    val entries = LinkedHashSet<Any?>()
}
