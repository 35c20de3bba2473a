// Stand-in for Play services' remote call interface.
package remote

interface RemoteCall {
    fun accept(clientObject: Any?, sourceObject: Any?)
}
