// Stand-in for the Kotlin compiler's captured-variable holders (t_2 = Ref.BooleanRef, x_2 = Ref.ObjectRef).
package kotlin.jvm.internal

class t_2 {
    @JvmField
    var p: Boolean = false
}

class x_2<T> {
    @JvmField
    var p: T? = null
}

/** Ref.IntRef: a captured Int variable. */
class v_2 {
    @JvmField
    var p: Int = 0
}
