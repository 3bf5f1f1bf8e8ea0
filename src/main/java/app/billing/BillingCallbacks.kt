/*
 * Acts as two callbacks over one untyped target. A consent-info update failure casts the target to
 * a (Boolean) -> Unit and calls it with false. A product-details response casts the target to a
 * BillingManager and publishes the products into its purchaseDetailsState. An instance only works
 * for the role that matches its target, since the other method's cast throws.
 */
package app.billing

import android.util.Log
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import logging.AppLogger

class BillingCallbacks(
  val target: Any?,
) : ProductDetailsResponseListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

  override fun onConsentInfoUpdateFailure(formError: FormError) {
    // An unchecked cast to a function type only checks that target is a Function1, and a null or
    // non-function target throws here.
    val callback = target as (Boolean) -> Unit
    AppLogger.logger.info("ConsentApp : consentInformation $formError")
    callback(false)
  }

  override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
    val manager = target as BillingManager
    val debugMessage: String
    val responseCode: Int
    responseCode = billingResult.responseCode
    debugMessage = billingResult.debugMessage
    if (responseCode == BillingClient.BillingResponseCode.OK) {
      // Products are keyed by productId, and when two entries share an id, associateBy keeps the
      // later one.
      val newProducts = productDetailsList.associateBy { details ->
        details.productId
      }
      if (newProducts.isEmpty()) {
        Log.e("BillingClient", "handleInAppProductDetailsResponse: Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console.")
      }
      Log.i("BillingClient", "handleInAppProductDetailsResponse size: ${newProducts.size}")
      // An empty map still replaces the previous value, and a non-OK response code leaves the
      // state untouched.
      manager.purchaseDetailsState.value = (newProducts)
    } else {
      Log.i("BillingClient", "handleInAppProductDetailsResponse: $responseCode $debugMessage")
    }
  }
}
