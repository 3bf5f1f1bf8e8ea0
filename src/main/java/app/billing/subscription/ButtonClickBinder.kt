package app.billing.subscription

import android.app.Activity

class ButtonClickBinder(
    private val subscriptionFragment: SubscriptionFragment,

) : Function1<Activity, Unit> {
    override fun invoke(mAct: Activity) {
        // When the fragment's binding is null, no listeners are attached.
        subscriptionFragment.binding?.apply {
            // The trailing number selects which action the shared listener class runs.
            CenterP1.setOnClickListener(OptionClickListener(subscriptionFragment, this, 0))
            ConstraintLayoutNative.setOnClickListener(YearlyPlanClickListener(this, subscriptionFragment))
            cardPro.setOnClickListener(LifetimePlanClickListener(this, subscriptionFragment))
            closeVideoButton.setOnClickListener(ViewClickListener(subscriptionFragment,0))
        }
    }
}
