package app.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import billing.BillingManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The billing state the screens read: the user's purchases and the products on offer, all taken
 * from the BillingManager singleton, and the purchase flow for a chosen plan.
 */
class BillingViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    private val billingManager: BillingManager = get()

    /** The owned purchases; null until the store has answered. */
    val premiumStatusFlow: Flow<List<Purchase>?> = billingManager.purchasesView
    val purchasesFlow: Flow<List<Purchase>?> = billingManager.purchasesView
    val purchaseFlows = PurchaseFlows(billingManager)

    var monthlyDetails: ProductDetails? = null
    var annualDetails: ProductDetails? = null
    var inAppDetails: ProductDetails? = null
    /** The yearly plan is the "annual_sub" product, the lifetime plan the one-time "remove_ads". */
    var yearlyDetails: ProductDetails?
        get() = annualDetails
        set(value) { annualDetails = value }
    var lifetimeDetails: ProductDetails?
        get() = inAppDetails
        set(value) { inAppDetails = value }

    /** The product maps by product id: subscriptions ("month_sub", "annual_sub") and one-time ("remove_ads"). */
    class PurchaseFlows(billingManager: BillingManager) {
        val subscriptions: Flow<Map<String, ProductDetails>> = billingManager.productDetailsView
        val inApp: Flow<Map<String, ProductDetails>> = billingManager.purchaseDetailsView
    }

    /**
     * Starts Play's purchase flow for [details]. A subscription is bought through the offer tagged
     * [tag] (else its first offer); a product the user already owns is not bought again.
     */
    fun launchPurchase(details: ProductDetails, purchases: List<Purchase>?, activity: Activity, tag: String) {
        if (purchases?.any { details.productId in it.products } == true) {
            Log.i("BillingClient", "launchPurchase: ${details.productId} is already owned")
            return
        }
        val offers = details.subscriptionOfferDetails
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        if (!offers.isNullOrEmpty()) {
            val offer = offers.firstOrNull { tag in it.offerTags } ?: offers.first()
            productParams.setOfferToken(offer.offerToken)
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .build()
        billingManager.launchPurchaseFlow(activity, params)
    }
}
