package app.billing.subscription

import android.app.Activity
import android.view.View
import app.billing.subscription.databinding.SubscriptionBinding
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Shows and animates [shimmerLoading] when it is the loading layout of the binding,
 * otherwise stops and hides all three shimmer layouts.
 */
class ShimmerVisibilityUpdater(
    private val shimmerLoading: ShimmerFrameLayout,
    private val subscriptionBinding: SubscriptionBinding,
    private val shimmerPlanLoaded: ShimmerFrameLayout,
    private val shimmerError: ShimmerFrameLayout
) : Function1<Activity, Unit> {

    /**
     * Invoked when the state needs to be updated.
     *
     * @param mAct The activity in which this listener is invoked.
     */
    override fun invoke(mAct: Activity) {
        // Check if this shimmer is the root of the loading layout.
        if (shimmerLoading == subscriptionBinding.yearly.shimmer) {
            // Show the loading shimmer and hide the others.
            shimmerLoading.visibility = View.VISIBLE
            // The plan-loaded and error shimmers are hidden here, but their animations are not
            // stopped in this branch.
            shimmerPlanLoaded.visibility = View.GONE
            shimmerError.visibility = View.GONE
            // Starts only after the view is made visible.
            shimmerLoading.startShimmer()
        } else {
            // Otherwise, stop all shimmer effects and hide every shimmer layout.
            shimmerPlanLoaded.stopShimmer()
            // All three animations are stopped, so none keeps running while hidden, and no shimmer
            // layout stays visible.
            shimmerError.stopShimmer()
            shimmerLoading.stopShimmer()
            shimmerLoading.visibility = View.GONE
            shimmerError.visibility = View.GONE
            shimmerPlanLoaded.visibility = View.GONE
        }
    }


}
