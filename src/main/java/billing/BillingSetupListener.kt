/*
 * Handles connection-state callbacks for BillingManager's client. On a disconnect it schedules a
 * reconnect on the main thread. On successful setup it starts three async queries: owned
 * subscriptions, subscription product details and one-time product details. Each query is answered
 * by a separate callback object that receives the manager. After any setup result, the manager's
 * attempt counter goes back to 0.
 */
package billing

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.billing.BillingCallbacks
import app.callbacks.BillingCallbackAdapter
import app.callbacks.ToggleLockAction
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

class BillingSetupListener(val manager: BillingManager) : BillingClientStateListener {

    /**
     * Reconnecting goes through startConnection, so each retry raises connectionAttempts. This
     * method retries every time, whatever the counter's value.
     */
    override fun onBillingServiceDisconnected() {
        Log.i("BillingClient", "Billing connection disconnected")
        // Reconnects after 3 s.
        Handler(Looper.getMainLooper()).postDelayed({ manager.startConnection() }, 3000)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any code other than OK only logs the debug message. No queries run and no reconnect is
        // scheduled from this branch.
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                Log.d("BillingClient", "Billing response OK")
                // This check only logs; the queries below run even when the client is not ready.
                if (!manager.billingClient.isReady) {
                    Log.e("BillingClient", "queryPurchases: BillingClient is not ready")
                }
                // Asks only for subscription purchases, and the result goes to
                // BillingCallbackAdapter with the manager.
                manager.billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                    BillingCallbackAdapter(manager)
                )

                // One builder serves both product-detail requests, and setProductList is called on
                // it before each build.
                val builder = QueryProductDetailsParams.newBuilder()
                val list = ArrayList<QueryProductDetailsParams.Product>()
                // With the current ids this adds 2 products, so the log below prints
                // queryProductDetailsAsync1:2.
                for (productId in BillingManager.SUBS_PRODUCTS) {
                    Log.i("BillingClient", "product: $productId")
                    val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType("subs").build()
                    list.add(product)
                }
                val subsBuilder = builder.setProductList(list)
                Log.i("BillingClient", "queryProductDetailsAsync1:${list.size}")
                // Subscription details are handed to ToggleLockAction.
                manager.billingClient.queryProductDetailsAsync(subsBuilder.build(), ToggleLockAction(manager))

                // The same list is reused for the one-time products
                list.clear()
                // With the single current in-app id, the next log prints
                // queryProductDetailsAsync2:1.
                for (productId in BillingManager.INAPP_PRODUCTS) {
                    Log.i("BillingClient", "product: $productId")
                    val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType("inapp").build()
                    list.add(product)
                }
                val inAppBuilder = builder.setProductList(list)
                Log.i("BillingClient", "queryProductDetailsAsync2:${list.size}")
                // One-time product details are handed to BillingCallbacks.
                manager.billingClient.queryProductDetailsAsync(inAppBuilder.build(), BillingCallbacks(manager))
            }
            else -> {
                Log.e("BillingClient", billingResult.debugMessage)
            }
        }
        // Runs after both success and failure, so the counter only counts attempts made since the
        // last finished setup.
        manager.connectionAttempts = 0
    }
}
