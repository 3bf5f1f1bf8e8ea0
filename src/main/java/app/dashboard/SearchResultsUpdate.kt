/*
 * Refreshes the search screen when a new app list arrives. It replaces the fragment's apps, hides
 * the progress bar and gives the adapter either the full list or the subset that matches the
 * query. It then switches between the results list and the filter layout and updates the banner.
 */
package app.dashboard

import android.view.View
import app.dialogs.AppHelper
import app.dialogs.normalizeKey
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.fragments.dashboard.SearchFragment

class SearchResultsUpdate(private val fragment: SearchFragment) : (List<Apps>) -> Unit {
    override fun invoke(list: List<Apps>) {
        // apps is replaced rather than merged, so it always mirrors the latest list.
        fragment.apps.clear()
        fragment.apps.addAll(list)
        AppHelper.hideView(fragment.binding.progressBar)
        if (fragment.queryText.length == 0) {
            fragment.myAdapter.updateList(fragment, fragment.apps)
        } else {
            // filteredApps is rebuilt from scratch on each update, so earlier matches never
            // linger.
            fragment.filteredApps.clear()
            for (item in fragment.apps) {
                val apps: Apps = item
                // Matching is a case-sensitive substring test of the normalized name against
                // queryText; with queryText "cam", a name whose normalized key is "camera" is
                // kept.
                if (normalizeKey(apps.name).contains(fragment.queryText, false)) {
                    fragment.filteredApps.add(apps)
                }
            }
            fragment.myAdapter.updateList(fragment, fragment.filteredApps)
        }
        // A count of zero, including an empty match for a query, hides resultsList and shows
        // filterLayout.
        if (fragment.myAdapter.itemCount != 0) {
            fragment.binding.resultsList.visibility = View.VISIBLE
            fragment.binding.filterLayout.visibility = View.GONE
        } else {
            fragment.binding.resultsList.visibility = View.GONE
            fragment.binding.filterLayout.visibility = View.VISIBLE
        }
        fragment.updateBannerVisibility()
    }
}
