/*
 * Suspends while feeding each in-app product map to InAppPurchaseCollector.
 */
package app.billing.subscription

suspend fun SubscriptionFragment.collectInAppPurchases() {
    viewModel.purchaseFlows.inApp.collect(InAppPurchaseCollector(this))
}
