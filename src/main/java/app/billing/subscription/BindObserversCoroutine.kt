/*
 * Copies each purchase list from the view model into SubscriptionFragment and reports it through
 * the shared static callback as subscribed or not subscribed. A non-empty list also closes the
 * fragment's dialog.
 */
package app.billing.subscription

import com.android.billingclient.api.Purchase

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.billing2.SubscriptionState

class BindObserversCoroutine(
    val owner: SubscriptionFragment
) {
    suspend fun invokeSuspend() {
        // collect suspends for as long as the flow keeps emitting. This call returns only when the
        // flow completes or the coroutine is cancelled.
        owner.viewModel.purchasesFlow.collect(PurchasesCollector(owner))
    }

    class PurchasesCollector(
        val owner: SubscriptionFragment
    ) : FlowCollector<List<Purchase>?> {

        override suspend fun emit(current: List<Purchase>?) {
            AppLogger.instance.debug("currentPurchasesFlow :$current")

            owner.purchases = current

            // A null list is stored on the fragment but reports nothing and leaves the dialog
            // open.
            current?.let { purchases ->
                if (purchases.isNotEmpty()) {
                    SubscriptionFragment.callback?.invoke(
                        SubscriptionState.SUBSCRIBED,
                        owner.selectedPlan
                    )
                } else {
                    SubscriptionFragment.callback?.invoke(
                        SubscriptionState.NOT_SUBSCRIBED,
                        owner.selectedPlan
                    )
                }

                if (purchases.isNotEmpty()) {
                    owner.dialog?.dismiss()
                }
            }
        }
    }
}
