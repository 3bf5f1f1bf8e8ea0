package app.callbacks

import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.camera.CameraSession
import app.events.ListenerRegistry
import app.playback.PlaybackInfo
import app.player.PlaybackEvents
import app.timing.TimeMapper
import billing.BillingManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.applovin.impl.a9_2
import com.applovin.impl.i2_2
import com.applovin.impl.tl

// Shared callback; what it does depends on the interface it is invoked through:
// torch future resolver, playback listener event, product details response,
// time mapping or ad transformation.
class ToggleLockAction(
   val target: Any
) : CallbackToFutureAdapter.Resolver<Any?>, ListenerRegistry.Event<PlaybackEvents.Listener>,
   ProductDetailsResponseListener, TimeMapper, i2_2.d_2 {

   /**
    * Turns the torch on and hands over the completer so the torch control can complete the future.
    * The returned string only labels it.
    */
   override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
      (target as CameraSession).control.torchControl.setTorch(completer, true)
      return "TorchOn"
   }

   override fun invoke(listener: PlaybackEvents.Listener) {
      val info = target as PlaybackInfo
      // Listeners get the state change before the loading flag.
      listener.onStateChanged()
      listener.onLoadingChanged(info.isLoading)
   }

   // Publishes the subscription products keyed by product id.
   override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
      val bm = target as BillingManager
      val responseCode = billingResult.responseCode
      val debugMessage = billingResult.debugMessage
      // Response code 0 is success in the billing library. On any other code, the published
      // products stay unchanged and only a log line is written.
      if (responseCode == 0) {
         // LinkedHashMap keeps the response order. A repeated productId keeps the later details at
         // the first entry's position.
         val map = LinkedHashMap<String, ProductDetails>()
         // An empty list still publishes an empty map, which replaces any earlier products.
         if (productDetailsList.isEmpty()) {
            Log.e(
               "BillingClient",
               "handleSubscriptionProductDetailsResponse: Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console."
            )
         } else {
            for (details in productDetailsList) {
               map[details.productId] = details
            }
         }
         Log.i("BillingClient", "handleSubscriptionProductDetailsResponse size: ${map.size}")
         bm.subscriptionProductDetails.value = map
      } else {
         Log.i("BillingClient", "handleSubscriptionProductDetailsResponse: $responseCode $debugMessage")
      }
   }

   override fun mapTime(value: Long): Long {
      return (target as a9_2).a(value)
   }

   override fun apply(value: Any?): Any? {
      return com.applovin.impl.sdk.ad.b_2.Q(target as com.applovin.impl.sdk.ad.b_2, value as tl)
   }
}
