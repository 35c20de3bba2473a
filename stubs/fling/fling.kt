// Stand-in for the Android fling defaults Compose's decay uses.
package fling

import kotlin.math.ln

object FrictionDefaults {
    /** ViewConfiguration's scroll friction. */
    val friction = 0.015f
}

object DecayDefaults {
    /** The deceleration rate ln(0.78) / ln(0.9). */
    val value = (ln(0.78) / ln(0.9)).toFloat()
}
