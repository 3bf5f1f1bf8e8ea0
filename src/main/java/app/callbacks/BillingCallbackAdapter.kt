/*
 * Takes the answer to a subscription purchases query and, when it succeeded, starts the in-app
 * purchases query with InAppPurchasesListener, which receives the first result, a copy of the
 * subscription list and the manager.
 */
package app.callbacks

import android.util.Log
import billing.BillingManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.Purchase
import purchase.InAppPurchasesListener

/**
 * The subscription purchases query's answer (target is the BillingManager): it chains the in-app query.
 */
class BillingCallbackAdapter(private val target: Any?) : PurchasesResponseListener {

    // PurchasesResponseListener
    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        val manager = target as BillingManager
        // Any response code other than 0 (the billing library's OK) logs the debug message and
        // stops, so no in-app query is made.
        if (result.responseCode != 0) { Log.e("BillingClient", result.debugMessage); return }
        // toMutableList makes a new list, so the list the billing client passed in is left
        // unchanged.
        val l1 = list.toMutableList()
        manager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
            InAppPurchasesListener(result, l1, manager))
    }
}
