// Stand-in for the Stripe UI core flow helpers (com.stripe.android.uicore.utils).
package com.stripe.android.uicore.utils

import kotlinx.coroutines.flow.StateFlow
import functions.Function2Callback

/** Combines the current values of two flows. */
fun e(transform: Function2Callback, first: StateFlow<*>, second: StateFlow<*>): Any? = transform.invoke(first.value, second.value)
