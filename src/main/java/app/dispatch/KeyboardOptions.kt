/*
 * Holds keyboard settings in which -1 for capitalization and imeAction, 0 for keyboardType and
 * null for autoCorrectEnabled mean unset, and converts them to ImeOptions by substituting a
 * default for each unset field. equals and hashCode use the same four fields, and toString prints
 * fixed null text for options this class does not hold.
 */
package app.dispatch

import app.intl.HintLocales
import app.textinput.ImeAction
import app.textinput.ImeOptions
import app.textinput.KeyboardCapitalization
import app.textinput.KeyboardType

class KeyboardOptions(
    @JvmField val autoCorrectEnabled: Boolean?,
    @JvmField val capitalization: Int,
    @JvmField val keyboardType: Int,
    @JvmField val imeAction: Int
) {
    // Bits of mask select the default for capitalization (1), keyboardType (4) and imeAction (8)
    constructor(capitalization: Int, keyboardType: Int, imeAction: Int, mask: Int) :
        this(
            null,
            if (mask and 1 != 0) -1 else capitalization,
            if (mask and 4 != 0) 0 else keyboardType,
            if (mask and 8 != 0) -1 else imeAction
        )

    /**
     * Unset fields become capitalization 0, autocorrect true, keyboard type 1 and IME action 1,
     * while set values pass through their wrapper's value. Default therefore yields (singleLine,
     * 0, true, 1, 1) with empty hint locales.
     */
    fun toImeOptions(singleLine: Boolean): ImeOptions {
        val capitalizationConstant = if (this.capitalization != -1) {
            KeyboardCapitalization(this.capitalization).value
        } else {
            0
        }

        val isAutoCorrectEnabled = this.autoCorrectEnabled ?: true

        val keyboardTypeConstant = if (this.keyboardType != 0) {
            KeyboardType(this.keyboardType).value
        } else {
            1
        }

        val imeActionConstant = if (this.imeAction != -1) {
            ImeAction(this.imeAction).value
        } else {
            1
        }

        return ImeOptions(
            singleLine,
            capitalizationConstant,
            isAutoCorrectEnabled,
            keyboardTypeConstant,
            imeActionConstant,
            HintLocales.EMPTY
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is KeyboardOptions) {
                // autoCorrectEnabled compares null, true and false as three distinct values.
                if (this.capitalization == other.capitalization && autoCorrectEnabled == other.autoCorrectEnabled &&
                    keyboardType == other.keyboardType && imeAction == other.imeAction
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val capitalizationHash = Integer.hashCode(capitalization) * 31
        val autoCorrect = autoCorrectEnabled
        // A null autoCorrectEnabled contributes 0 before the keyboardType and imeAction terms are
        // folded in.
        val partial = (capitalizationHash + (autoCorrect?.hashCode() ?: 0)) * 31
        val withKeyboardType = com.stripe.android.core.a_2.c(this.keyboardType, partial, 31)
        return com.stripe.android.core.a_2.c(imeAction, withKeyboardType, 29791)
    }

    override fun toString(): String {
        return "KeyboardOptions(capitalization=" + KeyboardCapitalization.describe(capitalization) +
            ", autoCorrectEnabled=" + autoCorrectEnabled + ", keyboardType=" +
            KeyboardType.describe(keyboardType) + ", imeAction=" + ImeAction.describe(imeAction) +
            ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)"
    }

    companion object {
        /**
         * Mask 127 has bits 1, 4 and 8 set, so every field takes its unset value, and autocorrect
         * stays null.
         */
        @JvmField
        val Default: KeyboardOptions = KeyboardOptions(
            0,
            0,
            0,
            127
        )
    }
}
