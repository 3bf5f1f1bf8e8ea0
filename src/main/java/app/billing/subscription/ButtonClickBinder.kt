/*
 * Wires the four subscription-screen buttons when invoked with an activity: each plan card gets
 * its own click listener, and the info button shows the shared details dialog.
 */
package app.billing.subscription

import android.app.Activity
import app.dialogs.withFragmentActivity as withActivity

class ButtonClickBinder(
    private val subscriptionFragment: SubscriptionFragment,

) : Function1<Activity, Unit> {
    override fun invoke(mAct: Activity) {
        // When the fragment's binding is null, for example before its view exists, no listeners
        // are set.
        subscriptionFragment.binding?.apply {
            layoutMonthly.setOnClickListener(OptionClickListener(subscriptionFragment, this, 0))
            layoutYearly.setOnClickListener(YearlyPlanClickListener(this, subscriptionFragment))
            layoutLifetime.setOnClickListener(LifetimePlanClickListener(this, subscriptionFragment))
            // The info button opens the subscription details.
            btnInfo.setOnClickListener { subscriptionFragment.withActivity(SubscriptionDetailsDialog.INSTANCE) }
        }
    }
}
