// Stand-in for the Stripe Financial Connections model types (com.stripe.android.financialconnections.model).
package com.stripe.android.financialconnections.model

open class FinancialConnectionsInstitution(val id: String = "", val name: String = "")

open class PartnerAccount(val id: String = "", val name: String = "")
