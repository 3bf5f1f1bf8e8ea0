/*
 * Suspends while feeding each subscription product map to SubscriptionMapCollector.
 */
package app.billing.subscription

suspend fun SubscriptionFragment.collectSubscriptions() {
    viewModel.purchaseFlows.subscriptions.collect(SubscriptionMapCollector(this))
}
