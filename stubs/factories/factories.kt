// Stand-in for a library's instance factory (package factories).
package factories

fun interface InstanceFactory {
    fun create(): Any?
}
