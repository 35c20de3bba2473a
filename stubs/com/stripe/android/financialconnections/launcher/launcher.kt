// Stand-in for the Stripe Financial Connections launcher results (com.stripe.android.financialconnections.launcher).
package com.stripe.android.financialconnections.launcher

/** The result the sheet's activity finishes with. */
open class FinancialConnectionsSheetActivityResult
