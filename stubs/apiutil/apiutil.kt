// Stand-in for Play services' API exception helper.
package apiutil

import com.google.android.gms.common.api.Status

open class ApiException(val status: Status) : Exception("${status.statusCode}: ${status.statusMessage ?: ""}")

object ApiExceptions {
    fun fromStatus(status: Status): ApiException = ApiException(status)
}
