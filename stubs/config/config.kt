// Stand-in for a library's configuration types (package config).
package config

open class Config

interface ConfigProvider {
    fun getConfig(): Config
}
