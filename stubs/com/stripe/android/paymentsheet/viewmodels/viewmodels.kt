// Stand-in for the Stripe payment sheet's base view model (com.stripe.android.paymentsheet.viewmodels).
package com.stripe.android.paymentsheet.viewmodels

open class BaseSheetViewModel
