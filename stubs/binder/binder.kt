// Stand-in for Play services' binder proxy base: a remote interface reached by transactions on its binder.
package binder

import android.os.IBinder
import android.os.Parcel

open class BinderProxy(val remote: IBinder, val descriptor: String) {
    /** Sends [data] to the remote and reads back its exception, if any; both parcels are recycled. */
    fun transact(code: Int, data: Parcel) {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
