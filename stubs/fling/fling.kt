// Stand-in for the Android fling defaults Compose's decay uses.
package fling

object FrictionDefaults {
    /** ViewConfiguration's scroll friction. */
    val friction = 0.015f
}
