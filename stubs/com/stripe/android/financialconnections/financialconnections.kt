// Stand-in for the Stripe Financial Connections sheet (com.stripe.android.financialconnections).
package com.stripe.android.financialconnections

/** The sheet's state. */
data class FinancialConnectionsSheetState(
    val manifest: com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest? = null,
    val syncResponse: com.stripe.android.financialconnections.model.SynchronizeSessionResponse? = null,
    val activityResult: com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetActivityResult? = null,
    val requestCode: Int? = null,
)

open class FinancialConnectionsSheetViewModel {
    companion object {
        /** The state with the session's manifest and sync response. */
        fun l(
            manifest: com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest,
            response: com.stripe.android.financialconnections.model.SynchronizeSessionResponse,
            state: FinancialConnectionsSheetState,
        ): FinancialConnectionsSheetState = state.copy(manifest = manifest, syncResponse = response)

        /** The state with the activity's result and its request code. */
        fun f(
            result: com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetActivityResult,
            requestCode: Int?,
            state: FinancialConnectionsSheetState,
        ): FinancialConnectionsSheetState = state.copy(activityResult = result, requestCode = requestCode)
    }
}
