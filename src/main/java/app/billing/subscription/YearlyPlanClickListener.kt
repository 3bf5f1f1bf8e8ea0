/*
 * Handles a tap on the yearly plan card: it stores "yearly" as the fragment's selected plan and
 * scrolls to the yearly layout. It then runs the same SubscriptionFragment helper sequence as the
 * other plan listeners, always passing the yearly card's views first and the monthly and lifetime
 * ones after.
 */
package app.billing.subscription

import android.view.View
import app.billing.subscription.databinding.SubscriptionBinding
import app.dialogs.withFragmentActivity as withActivity

class YearlyPlanClickListener(
    private val binding: SubscriptionBinding,
    private val fragment: SubscriptionFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.selectedPlan = "yearly"
        SubscriptionFragment.scrollToLayout(fragment, binding.layoutYearly)
        SubscriptionFragment.showShimmers(
            fragment, binding.yearly.shimmer, binding.monthly.shimmer, binding.lifetime.shimmer
        )
        // CardSizeUpdater gets the yearly layout first, then lifetime, then monthly. It is handed
        // to withFragmentActivity instead of being invoked here.
        fragment.withActivity(CardSizeUpdater(
            binding.layoutYearly,
            binding.layoutLifetime,
            binding.layoutMonthly,
            fragment
        ))

        SubscriptionFragment.bindPriceViews(
            binding.yearly.priceMonthly, binding.monthly.priceMonthly, binding.lifetime.priceMonthly,
            binding.yearly.subtitleMonthly, binding.monthly.subtitleMonthly, binding.lifetime.subtitleMonthly,
            fragment
        )
        SubscriptionFragment.bindOfferViews(
            fragment,
            binding.yearly.offerMonthly, binding.monthly.offerMonthly, binding.lifetime.offerMonthly
        )


        // The three groups of three are subtitles, titles and validity texts; only two offer views
        // follow, yearly and monthly.
        SubscriptionFragment.applyTextSizes(
            fragment,
            binding.yearly.subtitleMonthly,
            binding.monthly.subtitleMonthly,
            binding.lifetime.subtitleMonthly,
            binding.yearly.titleMonthly,
            binding.monthly.titleMonthly,
            binding.lifetime.titleMonthly,
            binding.yearly.validityMonthly,
            binding.monthly.validityMonthly,
            binding.lifetime.validityMonthly,
            binding.yearly.offerMonthly,
            binding.monthly.offerMonthly
        )
        SubscriptionFragment.updateOfferText(fragment)
    }
}
