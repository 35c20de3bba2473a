// Stand-in for the Kotlin int range as the lazy list uses it (package ranges).
package ranges

class IndexRange(val first: Int, val last: Int)
