/*
 * Fills the monthly and annual plan cards of the subscription fragment from each emitted map of
 * subscription product details. Inside dialog.withActivity, each entry that is present is saved on
 * the view model and then checked for offers. When it has an offer, a localized trial text is
 * built from the first offer's period and the second offer's price, with the price bolded and
 * enlarged. When it has none, the plain price view is shown instead. The annual branch also writes
 * a footer, and a missing key leaves its card untouched.
 */
package app.billing.subscription

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import app.billing2.format2
import app.billing2.parsePeriodDays
import app.dialogs.withFragmentActivity as withActivity
import logging.AppLogger
import com.android.billingclient.api.ProductDetails
import com.applocker.applock.apps.lock.fingerprint.locker.R
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionMapCollector(
    private val dialog: SubscriptionFragment
) : FlowCollector<Map<String, ProductDetails>> {

    override suspend fun emit(productsById: Map<String, ProductDetails>) {
        dialog.withActivity {

        AppLogger.log("TestPhase:abc 0")

        // ---------------- MONTHLY ----------------
        productsById["month_sub"]?.let { monthlyDetail ->

            dialog.viewModel.monthlyDetails = monthlyDetail
            AppLogger.log("subscription: MONTHLY_SUB $monthlyDetail")

            // An offer counts as present when at least one offer detail has a non-null offerId. A
            // null offer list counts as zero and leads to the plain price branch.
            if ((monthlyDetail.subscriptionOfferDetails?.count {it.offerId != null }?:0) > 0 ) {
                AppLogger.log("subscription: Monthly has offer true")

                // The trial comes from the billing period of the first pricing phase of the first
                // offer, passed through parsePeriodDays. "3" is used when any link in the chain is
                // null.
                val trial = monthlyDetail.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.billingPeriod
                    ?.let { it.parsePeriodDays().toString() } ?: "3"

                // The shown price is taken from the first pricing phase of the second offer
                // detail, not the first.
                val price = monthlyDetail.subscriptionOfferDetails?.get(1)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    ?: "Rs 2,00"

                val template = dialog.getString(R.string.after_days_free_trial_monthly_subscription)

                // The template, trial, price and per-month label go to format2 to build the text.
                val mOfferText = format2(
                    template,
                    trial,
                    price,
                    dialog.getString(R.string.per_month)
                )
                AppLogger.log("subscription:monthly offerText $mOfferText")

                val offer  = SpannableString(mOfferText)

                val pPrice = price
                // indexOf finds the first occurrence of the price in the built text, and both
                // spans cover exactly that range.
                val mstart = mOfferText.indexOf(pPrice)
                val mend = mstart + pPrice.length

                offer.setSpan(
                    StyleSpan(Typeface.BOLD),
                    mstart,
                    mend,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                offer.setSpan(
                    RelativeSizeSpan(1.5f),
                    mstart,
                    mend,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                AppLogger.log("subscription:monthly offerText $mOfferText")


                dialog.binding?.monthly?.offerMonthly?.text = offer
            }else{
                // With no offers, the price view is made visible. It shows the price of the first
                // phase of the first offer with every ".00" removed, or the fallback.
                dialog.binding?.monthly?.priceMonthly?.visibility  = View.VISIBLE
                dialog.binding?.monthly?.priceMonthly?.text  = monthlyDetail.subscriptionOfferDetails?.get(0)
                    ?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    ?.replace(".00","") ?: "Rs 2,00"
            }
        }

        // ---------------- YEARLY ----------------
        productsById["annual_sub"]?.let { details ->
            AppLogger.log("subscription: YEARLY_SUB $details")
            dialog.viewModel.annualDetails  = details
            // This branch mirrors the monthly one, using "7" and its own fallback price. The
            // styled text goes to the yearly binding's offerMonthly view.
            if ((details.subscriptionOfferDetails?.count {it.offerId != null }?:0) > 0) {

                AppLogger.log("subscription: hasOffer true")
                val trial = details.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.billingPeriod
                    ?.let { it.parsePeriodDays().toString() } ?: "7"

                val price = details.subscriptionOfferDetails?.get(1)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    ?: "Rs 1,150"

                val template = dialog.getString(R.string.after_days_free_trial_yearly_sub)

                val offerText = format2(
                    template,
                    trial,
                    price,
                    dialog.getString(R.string.per_year)
                )
                AppLogger.log("subscription:yearly offerText $offerText")

                val spannable = SpannableString(offerText)

                val pPrice = price
                val start = offerText.indexOf(pPrice)
                val end = start + pPrice.length

                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    RelativeSizeSpan(1.5f),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                dialog.binding?.yearly?.offerMonthly?.text = spannable

                val footer =
                    dialog.getString(R.string.free_trail_text_year)
                val pPeriod = dialog.getString(R.string.per_year)

                // The footer works out the same period and price again and sends them, with the
                // per-year label, to format2. The result is set as plain text.
                val pDays = details.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.billingPeriod
                    ?.let { it.parsePeriodDays().toString() } ?: "7"

                val pPrice2 = details.subscriptionOfferDetails?.get(1)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    ?: "Rs 1,150"

                val str = format2(footer,pDays,pPrice2,pPeriod)
                dialog.binding?.tvPrivacyPolicy1?.text = str

            }else{

                AppLogger.log("subscription: hasOffer else")
                // Only the yearly price view changes here, and tvPrivacyPolicy1 is left as it was.
                dialog.binding?.yearly?.priceMonthly?.visibility  = View.VISIBLE
                dialog.binding?.yearly?.priceMonthly?.text  = details.subscriptionOfferDetails?.get(0)
                    ?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    ?.replace(".00","") ?: "Rs 1,150"
            }
    }
}
    }
}
