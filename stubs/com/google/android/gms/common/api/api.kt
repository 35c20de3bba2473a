// Stand-in for Play services' common API types: a call's status.
package com.google.android.gms.common.api

class Status(val statusCode: Int, val statusMessage: String? = null) {
    companion object {
        /** The internal-error status (code 8). */
        @JvmField
        val RESULT_INTERNAL_ERROR = Status(8)
    }
}
