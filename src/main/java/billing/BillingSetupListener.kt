package billing

import android.os.Handler
import android.os.Looper
import android.support.v4.media.a_2
import android.util.Log
import androidx.fragment.app.f_2
import app.callbacks.ProductDetailsCallback
import callbacks.PurchasesQueryCallback
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import listeners.InAppDetailsCallback

class BillingSetupListener(val manager: BillingManager) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        Log.i("BillingClient", "Billing connection disconnected")
        Handler(Looper.getMainLooper()).postDelayed(
            f_2(manager, 3), 3000)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                Log.d("BillingClient", "Billing response OK")
                if (!manager.billingClient.isReady) {
                    Log.e("BillingClient", "queryPurchases: BillingClient is not ready")
                }
                manager.billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                    PurchasesQueryCallback(manager)
                )

                val builder = QueryProductDetailsParams.newBuilder()
                val list = ArrayList<QueryProductDetailsParams.Product>()
                for (productId in BillingManager.SUBS_PRODUCTS) {
                    Log.i("BillingClient", "product: $productId")
                    val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType("subs").build()
                    list.add(product)
                }
                val subsBuilder = builder.setProductList(list)
                Log.i("BillingClient", a_2.a("queryProductDetailsAsync1:").append(list.size).toString())
                manager.billingClient.queryProductDetailsAsync(subsBuilder.build(), ProductDetailsCallback(manager))

                // The same list is reused for the one-time products
                list.clear()
                for (productId in BillingManager.INAPP_PRODUCTS) {
                    Log.i("BillingClient", "product: $productId")
                    val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType("inapp").build()
                    list.add(product)
                }
                val inAppBuilder = builder.setProductList(list)
                Log.i("BillingClient", a_2.a("queryProductDetailsAsync2:").append(list.size).toString())
                manager.billingClient.queryProductDetailsAsync(inAppBuilder.build(), InAppDetailsCallback(manager))
            }
            else -> {
                Log.e("BillingClient", billingResult.debugMessage)
            }
        }
        manager.connectionAttempts = 0
    }
}
