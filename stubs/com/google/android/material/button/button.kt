// Stand-in for a Material components button-package listener interface (obfuscated name).
package com.google.android.material.button

interface b_2 {
    fun g(i: Int)

    fun h(i: Int, v: Float)
}
