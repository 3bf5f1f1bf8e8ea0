package app.callbacks

import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import billing.BillingManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.Purchase
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import player.PlaybackInfo
import playerapi.Player
import playerutil.ListenerSet
import purchase.InAppPurchasesListener

/**
 * One object serves four unrelated callback interfaces, and target must be the type each one casts
 * to.
 */
class BillingCallbackAdapter(private val target: Any?) : CallbackToFutureAdapter.Resolver<Any?>,
    ListenerSet.Event<Player.Listener>, PurchasesResponseListener, SynchronizationGuard.CriticalSection<Any?> {

    // Hands the completer to the control's executor and returns the debug tag
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = (target as PermissionDialogClickListener).let { pdcl ->
        pdcl.executor.execute(SessionTaskRunnable(0, pdcl, completer))
        "updateSessionConfigAsync"
    }

    // Passes the current playback state to a player listener
    override fun invoke(listener: Player.Listener) { listener.onStateChanged((target as PlaybackInfo).state) }

    // PurchasesResponseListener
    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        val manager = target as BillingManager
        // Any response code other than 0 (OK) is logged and ends here, so the in-app query never
        // starts and InAppPurchasesListener is never called.
        if (result.responseCode != 0) { Log.e("BillingClient", result.debugMessage); return }
        // A mutable copy of the first query's purchases is passed on, together with its result, to
        // the listener of the second query.
        val l1 = list.toMutableList()
        // The in-app query is chained, so it starts only after the first query has succeeded.
        manager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
            InAppPurchasesListener(result, l1, manager))
    }

    // CriticalSection — sync block (ClientHealthMetricsStore)
    override fun execute(): Any? = (target as ClientHealthMetricsStore).c()
}
