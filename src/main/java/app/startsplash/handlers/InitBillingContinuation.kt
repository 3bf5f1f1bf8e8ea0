/*
 * Collects the premium status flow and writes removeAds and premium_new on each non-null emission.
 * The call suspends until the flow completes or the calling coroutine is cancelled.
 */
package app.startsplash.handlers

import com.example.applocker.ui.fragments.startSplash.Splash
import logging.AppLogger

// Keeps the stored premium flags in sync with the purchases reported by billing.
suspend fun initBillingContinuation(splash: Splash) {
    // Accessing viewModelLazy.value creates the view model here if it was not created yet.
    splash.viewModelLazy.value.premiumStatusFlow.collect { purchasedProductList ->
        AppLogger.logDebug("BillingClient: splash PremiumStatus: $purchasedProductList")
        // A null emission leaves both flags untouched. An empty list sets removeAds to false and
        // keeps premium_new as it was.
        purchasedProductList?.let {
            AppLogger.logDebug("BillingClient: splash PremiumStatus: ${purchasedProductList.isNotEmpty()}")
            splash.tinyDb.putBoolean(
                "removeAds",
                purchasedProductList.isNotEmpty()
            )
            if (purchasedProductList.isNotEmpty()) {
                // Only the first product of the first purchase decides premium_new. For example,
                // [remove_ads, …] stores true, and any other id stores false.
                val productId = purchasedProductList[0].products[0]
                AppLogger.logDebug("BillingClient: productId: $productId")
                if (productId == "remove_ads") {
                    splash.tinyDb.putBoolean("premium_new", true)
                } else {
                    splash.tinyDb.putBoolean("premium_new", false)
                }
            }
        }
    }
}
