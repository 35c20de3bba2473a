// Stand-in for the Stripe core library's outlined helpers (obfuscated class names in com.stripe.android.core).
package com.stripe.android.core

object a_2 {
    /** One step of a hashCode: (acc + value's hash) * multiplier. */
    @JvmStatic
    fun c(value: Int, acc: Int, multiplier: Int): Int = (acc + Integer.hashCode(value)) * multiplier

    /** Appends the value and the closing character, and returns the builder's text. */
    @JvmStatic
    fun n(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()
}
