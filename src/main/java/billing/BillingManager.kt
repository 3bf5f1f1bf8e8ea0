/*
 * Wraps a Play Billing client for the app. Constructing it opens a connection, and
 * BillingSetupListener then queries owned subscriptions and product details. Purchase updates from
 * Play arrive in onPurchasesUpdated, which publishes them in purchasesState and acknowledges each
 * one not yet acknowledged. PurchaseAckCallback then sets acknowledgedState. The companion lists
 * the product ids that the setup listener asks for.
 */
package billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BillingManager(context: Context) : PurchasesUpdatedListener {
    /**
     * Counts calls to startConnection and is reset to 0 by BillingSetupListener when setup
     * finishes, so after init plus one reconnect it reads 2 until setup completes.
     */
    var connectionAttempts = 0
    val productDetailsState = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    /**
     * This is the same mutable flow object as productDetailsState, published as a plain Java
     * field, so writes through either name are seen by both.
     */
    @JvmField
    val productDetailsView = productDetailsState

    val purchaseDetailsState = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    @JvmField
    val purchaseDetailsView = purchaseDetailsState

    /**
     * Null until the first OK update with a non-empty list; after that it holds the latest list
     * Play delivered.
     */
    val purchasesState = MutableStateFlow<List<Purchase>?>(null)
    val purchasesView = purchasesState.asStateFlow()

    /**
     * Only PurchaseAckCallback writes this, and it only ever sets it to true.
     */
    val acknowledgedState = MutableStateFlow(false)
    val acknowledgedView = acknowledgedState.asStateFlow()

    /**
     * Registers this instance to receive purchase updates; enablePendingPurchases lets purchases
     * that are not yet paid be delivered too.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * This must stay below the billingClient property, because initializers run in declaration
     * order and startConnection uses the client.
     */
    init {
        startConnection()
    }

    /** Connects to Play; BillingSetupListener then queries the purchases and the products. */
    fun startConnection() {
        connectionAttempts++
        billingClient.startConnection(BillingSetupListener(this))
    }

    fun launchPurchaseFlow(activity: Activity, params: BillingFlowParams) {
        if (!billingClient.isReady) {
            Log.e("BillingClient", "launchBillingFlow: BillingClient is not ready")
        }
        billingClient.launchBillingFlow(activity, params)
    }

    /**
     * State changes only when the code is OK and the list is non-empty. An OK result with a null
     * or empty list is ignored, and so is any other code besides USER_CANCELED.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            // Replaces the previous list rather than merging with it.
            purchasesState.value = purchases
            for (purchase in purchases) {
                if (purchase != null) {
                    // Each unacknowledged purchase gets its own PurchaseAckCallback, which carries
                    // the purchase and this manager.
                    if (!purchase.isAcknowledged) {
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, PurchaseAckCallback(purchase, this))
                    }
                }
            }
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.e("BillingClient", "User has cancelled")
        }
    }

    /**
     * BillingSetupListener queries SUBS_PRODUCTS as "subs" products and INAPP_PRODUCTS as "inapp"
     * products.
     */
    companion object {
        // Billing products:
        @JvmField
        val SUBS_PRODUCTS: List<String> = listOf("month_sub", "annual_sub")

        @JvmField
        val INAPP_PRODUCTS: List<String> = listOf("remove_ads")
    }
}
