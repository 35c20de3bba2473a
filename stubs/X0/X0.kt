// Stand-in for the Compose runtime's mutable int holder (obfuscated package X0).
package X0

class IntRef(@JvmField var element: Int)


/** A value the link-account-picker content is given (not read by the fragments). */
open class g_2
