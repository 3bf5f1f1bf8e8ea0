package app.dialogs

import app.billing2.SubscriptionState
import storage.TinyDb

/**
 * Receives the subscription screen's result: a completed purchase stores the ads-free flag; every
 * result is then handed on to [callback] (true only for a purchase).
 */
class SubscriptionResultCallback(
    private val tinyDb: TinyDb,
    private val callback: (Boolean) -> Unit
) : (SubscriptionState, String) -> Unit {
    override fun invoke(state: SubscriptionState, plan: String) {
        val subscribed = state == SubscriptionState.SUBSCRIBED
        if (subscribed) tinyDb.putBoolean("removeAds", true)
        callback(subscribed)
    }
}
