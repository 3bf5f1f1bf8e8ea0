/*
 * Turns each emitted product map into the one-time purchase offer line. It saves the remove_ads
 * entry on the view model, then launches a lifecycle-scoped coroutine that formats the price,
 * bolds and enlarges it, and sets it on the lifetime offer view.
 */
package app.billing.subscription

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.lifecycle.lifecycleScope
import logging.AppLogger
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class InAppPurchaseCollector(
    private val dialog: SubscriptionFragment
) : FlowCollector<Map<String, ProductDetails>> {

    override suspend fun emit(productsById: Map<String, ProductDetails>) {
        AppLogger.log("TestPhase:abc 1")

        // Extract the remove_ads product
        val details = productsById["remove_ads"] ?: return

        // Exceptions thrown while storing the details or launching are swallowed, so they do not
        // end the collection.
        try {
            AppLogger.log("subscription: INAPP_PURCHASE $details")
            dialog.viewModel.inAppDetails = details

            dialog.lifecycleScope.launch {
                // Every ".00" is removed, so "Rs 150.00" becomes "Rs 150". Without one-time offer
                // details the fixed fallback is shown.
                val price = details.oneTimePurchaseOfferDetails?.formattedPrice?.replace(".00","") ?: "Rs 1500"
                val offerText = "One Time Payment $price"
                AppLogger.log("TestPhase:abc $offerText")

                val offer = SpannableString(offerText)

                val pPrice = price
                // With price "Rs 1500", offerText is "One Time Payment Rs 1500", so start is 17
                // and end is 24, and only the price is styled.
                val start = offerText.indexOf(pPrice)
                val end = start + pPrice.length

                if (start != -1) {
                    offer.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    offer.setSpan(
                        RelativeSizeSpan(1.5f),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // The safe-call chain skips the update when the binding or the lifetime section is
                // null.
                dialog.binding?.lifetime?.offerMonthly?.text = offer
            }

        } catch (ex: Exception) {
            // ignore
        }
    }
}
