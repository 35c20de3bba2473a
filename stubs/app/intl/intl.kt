// Stand-in for the text-input library's locale hints (the locales an input method is asked to prefer).
package app.intl

import java.util.Locale

class HintLocales(val locales: List<Locale>) {
    override fun equals(other: Any?): Boolean = other is HintLocales && locales == other.locales

    override fun hashCode(): Int = locales.hashCode()

    companion object {
        @JvmField
        val EMPTY = HintLocales(emptyList())
    }
}
