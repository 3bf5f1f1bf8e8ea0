/*
 * Receives the result of acknowledging one purchase. When the result is OK and the purchase is in
 * PURCHASED state, it sets the manager's acknowledgedState to true.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

// Shared callback; what the two stored values hold depends on which interface is invoked.
class PurchaseAckCallback(
    val someLong: Any?,
    val someBoolean: Any?,
) : AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // The first stored value must be a Purchase and the second a BillingManager, the order in
        // which BillingManager passes them; other types make these casts throw.
        val purchase: Purchase = someLong as Purchase
        val me = someBoolean as BillingManager
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                me.acknowledgedState.value = true
            }
        }
    }
}
