// Stand-in for Stripe's Bacs mandate confirmation screen (com.stripe.android.paymentsheet.paymentdatacollection.bacs).
package com.stripe.android.paymentsheet.paymentdatacollection.bacs

import activity.ActivityCallback
import android.app.Activity

open class BacsMandateConfirmationActivity : Activity() {
    companion object {
        /** Back pressed: an enabled callback closes the screen without confirming. */
        fun p(activity: BacsMandateConfirmationActivity, callback: ActivityCallback): Any? {
            if (callback.isEnabled) activity.finish()
            return Unit
        }
    }
}
