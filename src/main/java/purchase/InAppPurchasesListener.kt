package purchase

import android.util.Log
import billing.BillingManager
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * The in-app purchases query's answer, chained after the subscriptions query ([subsResult],
 * [subsPurchases]): publishes the subscriptions and the in-app purchases together in purchasesState.
 */
class InAppPurchasesListener(
    private val subsResult: BillingResult,
    private val subsPurchases: MutableList<Purchase>,
    private val manager: BillingManager
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        // As with the subscriptions query, a failed answer leaves the published purchases as they were.
        if (result.responseCode != BillingResponseCode.OK) {
            Log.e("BillingClient", "inapp purchases: ${result.debugMessage} (subs: ${subsResult.responseCode})")
            return
        }
        subsPurchases.addAll(list)
        manager.purchasesState.value = subsPurchases
    }
}
