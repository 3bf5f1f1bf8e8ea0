/*
 * Builds the dashboard's sectioned app list from the apps LiveData and updates the surrounding
 * screen state on each emission. Every emission rebuilds fragment.generalModels as optional
 * Recommended and More sections. Once the first sync flag is stored in tinyDb, it also toggles the
 * empty and list layouts, the global ads flag, the adapter contents, a native ad load, the first
 * tab and a delayed spotlight. The list shared with the fragment is mutated in place, so the
 * adapter receives the same generalModels instance each time.
 */
package app.dashboard

import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ads.AdsHelper
import logging.AppLogger
import app.spotlight.SpotlightHolder
import com.example.applocker.ui.fragments.dashboard.model.GeneralModel
import kotlinx.coroutines.launch

internal class ObserveAppsLambda(
    private val fragment: DashboardListFragment
) : (Activity) -> Unit {
    override fun invoke(mActivity: Activity) {
        // Observed with the view lifecycle owner, so emissions stop reaching this observer once
        // the fragment's view is destroyed and resume with a new observer if the view is
        // recreated.
        fragment.listViewModel.loadApps(false)
            .observe(
                fragment.viewLifecycleOwner,
                Observer { mList ->
                    AppLogger.log("checkObserver -> called")

                    // Cleared first so that every emission rebuilds the sections from scratch
                    // instead of appending duplicate headers and lists.
                    fragment.generalModels.clear()

                    val recommendedApps = mList.filter { it.type == "Recommended" }
                        .toMutableList()
                    // The package installer is moved to the third place of the recommended list.
                    val installerIndex = recommendedApps.indexOfFirst {
                        it.packageName == "com.google.android.packageinstaller"
                    }
                    if (installerIndex != -1) {
                        val installerApp = recommendedApps.removeAt(installerIndex)
                        if (recommendedApps.size >= 2) {
                            recommendedApps.add(2, installerApp)
                        } else {
                            recommendedApps.add(installerApp)
                        }
                    }
                    // Each non-empty section contributes a type-1 entry carrying the title
                    // followed by a type-2 entry carrying its apps, so an empty category adds
                    // nothing at all.
                    if (recommendedApps.isNotEmpty()) {
                        fragment.generalModels.add(GeneralModel(1, "Recommended"))
                        fragment.generalModels.add(GeneralModel(2, "", recommendedApps))
                    }

                    val moreApps = mList.filter { it.type == "More" }
                    if (moreApps.isNotEmpty()) {
                        fragment.generalModels.add(GeneralModel(1, "More"))
                        fragment.generalModels.add(GeneralModel(2, "", moreApps))
                    }

                    // Inside the synced branch this list is used only for the emptiness check and
                    // is then cleared in both outcomes.
                    fragment.unlockedApps.addAll(mList)

                    // Before the first sync has been recorded, only generalModels and unlockedApps
                    // change, and no layout, adapter, ad or spotlight work happens.
                    if (fragment.tinyDb.getBoolean("isFirstSyncDone")) {
                        AppLogger.log("checkObserver 2 -> called recommendedType ${recommendedApps.size} moreType ${moreApps.size} recommendedAppsList ${fragment.recommendedAppsList.size}")

                        // The empty state hides the list container, shows the bottom frame, stops
                        // the shimmer and turns the global ads flag off. The else branch reverses
                        // each of these.
                        if (fragment.unlockedApps.isEmpty() && fragment.secondaryApps.isEmpty()) {
                            fragment.binding.relativeContainer.visibility = View.GONE
                            fragment.binding.frameBottom.visibility = View.VISIBLE
                            fragment.binding.frameTop.stopShimmer()
                            AdsHelper.adsEnabled = false
                            fragment.unlockedApps.clear()
                        } else {
                            fragment.binding.relativeContainer.visibility = View.VISIBLE
                            fragment.binding.frameBottom.visibility = View.GONE
                            fragment.binding.frameTop.hideShimmer()
                            AdsHelper.adsEnabled = true
                            fragment.unlockedApps.clear()
                        }

                        // The adapter is refreshed only if it already exists, and it gets the
                        // current list type together with the rebuilt models.
                        if (fragment.adapter != null) {
                            fragment.adapter?.updateList(fragment.listType, fragment.generalModels)
                        }

                        // A native ad needs at least 10 apps in this emission, no stored removeAds
                        // flag and an ad already loaded on the dashboard. For example, 9 apps skip
                        // the load even with ads allowed.
                        if (mList.size >= 10 && !fragment.tinyDb.getBoolean("removeAds") && fragment.dashboardFragment?.adLoaded == true) {
                            AppLogger.log("unlockListNativeAd -> loadNativeAd  called")

                            // Launched in the fragment's lifecycleScope, so the load is cancelled
                            // when the fragment's lifecycle is destroyed.
                            fragment.lifecycleScope.launch { fragment.loadNativeAd() }
                        }

                        // Each synced emission switches the dashboard back to the first tab.
                        fragment.dashboardFragment?.selectTab(0)

                        AppLogger.log("handleLockSpotlight : is spotlight = ${fragment.tinyDb.getBoolean("isSpotLightShown")},  permission = ${fragment.tinyDb.getBoolean("isPermissionSet")} , spotlight = ${SpotlightHolder.spotlight}")

                        // The spotlight appears only if it was never marked shown, there is at
                        // least one section to point at, and no spotlight is currently held.
                        if (!fragment.tinyDb.getBoolean("isSpotLightShown") && fragment.generalModels.isNotEmpty() && SpotlightHolder.spotlight == null) {
                            // Posting with a 300 ms delay on the anchor view runs showSpotlight
                            // later on the main thread, outside this observer call.
                            fragment.anchorView.postDelayed({ fragment.showSpotlight() }, 300)
                        }
                    }
                }
            )
    }
}
