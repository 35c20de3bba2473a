// Stand-in for the Stripe Link UI callbacks (com.stripe.android.link.ui).
package com.stripe.android.link.ui

import kotlinx.coroutines.CoroutineScope
import functions.Function1Callback
import kotlinx.coroutines.launch

/** Runs [onBackground] in [scope] and hands its result to [onResult]. */
fun p(scope: CoroutineScope, onResult: Function1Callback, onBackground: Function1Callback) {
    scope.launch { onResult.invoke(onBackground.invoke(null)) }
}
