// Stand-in for the Compose runtime's mutable int holder (obfuscated package X0).
package X0

class h_2(@JvmField var a: Int)
