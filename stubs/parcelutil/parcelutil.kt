// Stand-in for Play services' parcel writing helpers.
package parcelutil

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

object ParcelWriter {
    /** Writes 1 and the value, or 0 for null. */
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    fun writeBinder(parcel: Parcel, binder: IBinder?) {
        parcel.writeStrongBinder(binder)
    }
}
