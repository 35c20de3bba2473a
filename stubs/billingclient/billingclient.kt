// Stand-in for the Play Billing client's result types; a result is an error (not OK) unless a caller sets otherwise.
package billingclient

/** Response code 0 is OK; the default 6 is ERROR. */
class BillingResult(var responseCode: Int = 6, var debugMessage: String = "")

class Purchase(val originalJson: String, val signature: String)
