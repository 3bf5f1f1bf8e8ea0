/*
 * Handles a tap on the lifetime plan card: it records "lifetime" as the fragment's selected plan,
 * scrolls to the lifetime layout, then calls a fixed sequence of SubscriptionFragment helpers.
 * Every helper gets the lifetime card's views first, followed by the monthly and yearly ones.
 */
package app.billing.subscription

import android.view.View
import app.billing.subscription.databinding.SubscriptionBinding
import app.dialogs.withFragmentActivity as withActivity

class LifetimePlanClickListener(
    private val binding: SubscriptionBinding,
    private val fragment: SubscriptionFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.selectedPlan = "lifetime"
        SubscriptionFragment.scrollToLayout(fragment, binding.layoutLifetime)
        SubscriptionFragment.showShimmers(
            fragment, binding.lifetime.shimmer, binding.monthly.shimmer, binding.yearly.shimmer
        )
        // CardSizeUpdater gets the lifetime layout first, then yearly, then monthly. It is handed
        // to withFragmentActivity rather than run here.
        fragment.withActivity(CardSizeUpdater(
            binding.layoutLifetime, binding.layoutYearly, binding.layoutMonthly, fragment
        ))

        SubscriptionFragment.bindPriceViews(
            binding.lifetime.priceMonthly, binding.monthly.priceMonthly, binding.yearly.priceMonthly,
            binding.lifetime.subtitleMonthly, binding.monthly.subtitleMonthly, binding.yearly.subtitleMonthly,
            fragment
        )
        SubscriptionFragment.bindOfferViews(
            fragment,
            binding.lifetime.offerMonthly, binding.yearly.offerMonthly, binding.monthly.offerMonthly
        )


        SubscriptionFragment.applyTextSizes(
            fragment,
            binding.lifetime.subtitleMonthly, binding.monthly.subtitleMonthly, binding.yearly.subtitleMonthly,
            binding.lifetime.titleMonthly, binding.monthly.titleMonthly, binding.yearly.titleMonthly,
            binding.lifetime.validityMonthly, binding.monthly.validityMonthly, binding.yearly.validityMonthly,
            binding.lifetime.offerMonthly, binding.monthly.offerMonthly
        )
        // Runs last, after selectedPlan and all card views have been updated.
        SubscriptionFragment.updateOfferText(fragment)
    }
}
