/*
 * Handles the subscription continue button for the hosting activity. It logs the click, then
 * matches the plan the fragment has selected. For that plan it logs an analytics event and starts
 * a purchase with the plan's product details, the fragment's current purchases and a per-plan tag.
 */
package app.billing.subscription

import android.app.Activity

import logging.AppLogger

class SubscriptionContinueLambda(
    val owner: SubscriptionFragment
) : ((Activity) -> Unit) {

    override fun invoke(act: Activity) {

        AppLogger.instance.tag(("SUBS_CONTI_CLICK"))

        AppLogger.instance.info("subscription continue button clicked currentPurchases: ${owner.purchases}")

        // A plan other than these three matches no branch, so the click is logged but no purchase
        // starts.
        when (owner.selectedPlan) {
            "monthly" -> {
                SubscriptionFragment.logFirebaseEvent(
                    "M_premium_screen_monthly_continue_now",
                    "M_premium_screen_monthly_continue_now"
                )
                // If the product details have not loaded, the event is still logged but no
                // purchase is launched.
                owner.viewModel.monthlyDetails?.let { details ->
                    owner.viewModel.launchPurchase(
                        details,
                        owner.purchases,
                        act,
                        "purchase-monthly"
                    )
                }
            }
            "yearly" -> {
                SubscriptionFragment.logFirebaseEvent(
                    "M_premium_screen_yearly_continue_now",
                    "M_premium_screen_yearly_continue_now"
                )
                owner.viewModel.yearlyDetails?.let { details ->
                    owner.viewModel.launchPurchase(
                        details,
                        owner.purchases,
                        act,
                        "purchase-yearly"
                    )
                }
            }
            "lifetime" -> {
                SubscriptionFragment.logFirebaseEvent(
                    "M_premium_screen_lifetime_continue_now",
                    "M_premium_screen_lifetime_continue_now"
                )
                owner.viewModel.lifetimeDetails?.let { details ->
                    owner.viewModel.launchPurchase(
                        details,
                        owner.purchases,
                        act,
                        ""
                    )
                }
            }
        }

    }
}
