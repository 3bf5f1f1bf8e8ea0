/*
 * Replaces the fragment's lockedApps with the delivered list and toggles between the list and the
 * empty layout; interstitial ads are enabled only in the non-empty case. Then it records where the
 * last queried package sits in the list and refreshes dashboard page 1 and the adapter.
 */
package app.dashboard

import app.ads.AdsHelper
import app.dialogs.AppHelper
import com.example.applocker.data.entities.Apps

class AppsListUpdateLambda(val fragment: LockedAppsFragment) :
    (List<Apps>) -> Unit {
    override fun invoke(apps: List<Apps>) {
        fragment.lockedApps.clear()
        fragment.lockedApps.addAll(apps)

        // The count is read after lockedApps is refilled. A null adapter makes this comparison
        // false, so the non-empty branch runs.
        if (fragment.adapter?.itemCount == 0) {
            AppHelper.hideView(fragment.binding.recyclerView)
            AppHelper.showView(fragment.binding.emptyLayout)
            fragment.binding.shimmerLayout.stopShimmer()
            AdsHelper.interstitialEnabled = false
        } else {
            AppHelper.showView(fragment.binding.recyclerView)
            AppHelper.hideView(fragment.binding.emptyLayout)
            fragment.binding.shimmerLayout.stopShimmer()
            AdsHelper.interstitialEnabled = true
        }

        // index follows the position in lockedApps: if the third entry matches lastQuery,
        // lastIndex becomes 2.
        var index = 0
        // If the saved package appears more than once, the last match's index wins. If it is
        // absent, lastIndex keeps its old value.
        fragment.lockedApps.forEach {
            if (fragment.viewModel.repository.lastQuery == it.packageName) {
                fragment.viewModel.repository.lastIndex = index
            }
            index += 1
        }
        fragment.dashboardFragment?.refreshPage(1)
        fragment.adapter?.notifyDataSetChanged()
    }

}
