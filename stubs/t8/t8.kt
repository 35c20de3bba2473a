// Stand-in for kotlin.jvm.functions' function interfaces (obfuscated package t8).
package t8

/** A function of no argument. */
interface a_2<out R> : () -> R

/** A function of one argument. */
interface c_2<in P1, out R> : (P1) -> R
