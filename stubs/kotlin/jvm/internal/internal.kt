// Stand-in for the Kotlin compiler's captured-variable holder v_2 (Ref.IntRef).
package kotlin.jvm.internal

/** Ref.IntRef: a captured Int variable. */
class v_2 {
    @JvmField
    var p: Int = 0
}
