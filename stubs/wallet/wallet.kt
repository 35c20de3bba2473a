// Stand-in for Google Pay's wallet requests (each carries its JSON).
package wallet

import android.os.Parcel
import android.os.Parcelable

abstract class JsonRequest(val json: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(json)
    }

    override fun describeContents(): Int = 0
}

class IsReadyToPayRequest(json: String?) : JsonRequest(json)

class PaymentDataRequest(json: String?) : JsonRequest(json)

class PaymentCardRecognitionIntentRequest(json: String?) : JsonRequest(json)
