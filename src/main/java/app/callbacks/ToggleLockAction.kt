/*
 * Handles the answer to a subscription product details query. On response code 0 it builds a map
 * from product id to details and publishes it through the billing manager's productDetailsState.
 * On any other code it only logs the code and debug message, so the previously published map stays
 * as it was.
 */
package app.callbacks

import android.util.Log
import billing.BillingManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

// The subscription product details' answer (target is the BillingManager).
class ToggleLockAction(
   val target: Any
) : ProductDetailsResponseListener {

   // Publishes the subscription products keyed by product id.
   override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
      val bm = target as BillingManager
      val responseCode = billingResult.responseCode
      val debugMessage = billingResult.debugMessage
      // Code 0 is the Play Billing OK response, and the list is used only in that case.
      if (responseCode == 0) {
         // LinkedHashMap keeps the list's order; when a product id repeats, its last details win
         // at the position where that id first appeared.
         val map = LinkedHashMap<String, ProductDetails>()
         // An empty list still reaches the publish below, replacing the prior value with an empty
         // map.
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
         // The whole map is replaced in one assignment rather than merged into the previous one.
         bm.productDetailsState.value = map
      } else {
         Log.i("BillingClient", "handleSubscriptionProductDetailsResponse: $responseCode $debugMessage")
      }
   }
}
