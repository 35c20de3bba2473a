// Stand-in for a library's type descriptors (friendly-named package descriptors).
package descriptors

data class Descriptor(val name: String)
