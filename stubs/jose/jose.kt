// Stand-in for a JOSE library's key parameters and KDF error (package jose).
package jose

class KeyParameters(val encodings: List<String>? = null)

class KdfException(message: String, cause: Throwable?) : Exception(message, cause)
