package billing

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.applovin.impl.hc_2
import com.applovin.impl.n5_2
import com.applovin.impl.r0_2
import com.applovin.impl.s0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient

// Shared callback; what the two stored values hold depends on which interface is invoked.
class PurchaseAckCallback(
    val someLong: Any?,
    val someBoolean: Any?,
) : AcknowledgePurchaseResponseListener, hc_2.a_2, Continuation<Any?, Any?> {

    override fun a(value: Any?) {
        r0_2.C(someLong as s0_2.a_2?, someBoolean as n5_2?, value as s0_2?)
    }

    override fun then(task: Task<Any?>): Any? {
        return ConfigRealtimeHttpClient.a(
            someLong as ConfigRealtimeHttpClient?,
            someBoolean as Task<*>?, task
        )
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val purchase: Purchase = someLong as Purchase
        val me = someBoolean as BillingManager
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                me.acknowledgedState.setValue(true)
            }
        }
    }
}
