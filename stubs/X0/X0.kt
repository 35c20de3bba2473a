// Stand-in for the Compose runtime's mutable int holder (obfuscated package X0).
package X0

class h_2(@JvmField var a: Int)


/** A value the link-account-picker content is given (not read by the fragments). */
open class g_2
