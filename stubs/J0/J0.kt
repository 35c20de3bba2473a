// Stand-in for Compose foundation's text-cursor animation (obfuscated package J0).
package J0

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

/** The cursor's animation state; c is the cursor's alpha (0 hidden, 1 shown). */
open class l {
    @JvmField
    val c = P0.g0_2(0f)
}

/** The cursor blink: shows the cursor at once, then toggles it every 500 ms until cancelled. */
class k_2(@JvmField val a: l, completion: kotlin.coroutines.Continuation<Any?>?) : k8.i_2(2, completion), (Any?, Any?) -> Any? {
    var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> = k_2(a, completion)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as kotlin.coroutines.Continuation<Any?>) as k_2).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        while (true) {
            a.c.i(if (label % 2 == 0) 1f else 0f)
            label++
            val pause: suspend () -> Unit = { delay(500) }
            if (pause.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
    }
}

/** Receives edit commands: a adds one to the list. */
open class y_2 {
    @JvmField val commands = ArrayList<T1.g_2>()

    fun a(command: T1.g_2) {
        commands.add(command)
    }
}

/** The text field node a state points at: E and F are its layout values. */
open class TextFieldNode {
    @JvmField var E: Any? = null
    @JvmField var F: Any? = null
}

/** A text field's core state; a is its node, if attached. */
open class TextFieldCoreState {
    @JvmField var a: TextFieldNode? = null
}

/** A text field node's inputs: value h, IME options i, callbacks c, state d, node values e and f, keyboard controller g. */
open class TextFieldInputs {
    @JvmField var h: T1.x_2? = null
    @JvmField var i: T1.j_2? = null
    @JvmField var c: A.x0_2? = null
    @JvmField var d: A0.A_2? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: E1.SoftwareKeyboardController? = null
}


/**
 * A text field's semantics node: its value G, field state H (H.v is onValueChange), whether it is
 * enabled J, its offset mapping K and its selection manager L.
 */
open class i_2(
    @JvmField var G: T1.x_2,
    @JvmField var H: A0.s0_2,
    @JvmField var J: Boolean,
    @JvmField var K: T1.TwoWayOffsetMapping,
    @JvmField var L: L0.k0_2,
)
