package app.billing.subscription

import com.android.billingclient.api.Purchase

import app.flow.ValueCollector
import logging.AppLogger
import app.billing2.SubscriptionState

class BindObserversCoroutine(
    val owner: SubscriptionDialog
) {
    suspend fun invokeSuspend() {
        // collect suspends for as long as the flow keeps emitting, and cancelling the calling
        // coroutine ends it.
        owner.viewModel.purchasesFlow.collect(PurchasesCollector(owner))
    }

    class PurchasesCollector(
        val owner: SubscriptionDialog
    ) : ValueCollector<List<Purchase>?> {

        override suspend fun emit(current: List<Purchase>?) {
            AppLogger.instance.debug("currentPurchasesFlow :$current")

            // The value is stored even when null, so the continue click always sees the latest
            // emission.
            owner.purchases = current

            // A null emission skips both the callback and the dismissal. A non-empty list reports
            // SUBSCRIBED and closes the dialog, and an empty list reports NOT_SUBSCRIBED.
            current?.let { purchases ->
                if (purchases.isNotEmpty()) {
                    SubscriptionDialog.subscriptionCallback?.invoke(
                        SubscriptionState.SUBSCRIBED,
                        owner.selectedPlan
                    )
                } else {
                    SubscriptionDialog.subscriptionCallback?.invoke(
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
