// Stand-in for the Stripe Financial Connections model types (com.stripe.android.financialconnections.model).
package com.stripe.android.financialconnections.model

open class FinancialConnectionsInstitution(val id: String = "", val name: String = "")

open class PartnerAccount(val id: String = "", val name: String = "")

open class FinancialConnectionsSessionManifest(val id: String = "")

open class SynchronizeSessionResponse(val manifest: FinancialConnectionsSessionManifest? = null)

open class OauthPrepane(val title: String = "")


/** The consent pane's content. */
open class ConsentPane(val title: String = "")
