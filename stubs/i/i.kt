// Stand-in for androidx.activity's result contracts (obfuscated package i).
package i

/** An activity result contract. */
open class b_2
