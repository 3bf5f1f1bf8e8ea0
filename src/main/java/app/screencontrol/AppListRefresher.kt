package app.screencontrol

import app.dialogs.AppHelper
import app.dialogs.normalizeKey
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.features.screenControl.AppScreenSettings

/**
 * Receives the loaded app list; t must be a List<Apps> or the cast throws.
 */
class AppListRefresher(val settings: AppScreenSettings):Function1<Any?,Unit> {
    override fun invoke(t: Any?) {
        val apps = t as List<Apps>
        settings.allApps.clear()
        settings.allApps.addAll(apps)
        // Settings and the package installer go first; the stable sort keeps the rest in name order,
        // and sorting before filtering keeps the filtered list in the same order as the full one.
        settings.allApps.sortByDescending(AppFilterPredicate)

        if (settings.searchQuery.isEmpty()) {
            settings.myAdapter.updateList(settings,settings.allApps,settings.pendingPosition)
            // pendingPosition is used for one update only, then reset to -1.
            settings. pendingPosition = -1
        } else {
            // keep only the apps whose name matches the search query
            settings.filteredApps.clear()
            for (app in settings.allApps) {
                // Case-sensitive match on the normalizeKey output; the query is compared
                // unchanged.
                if (app.name.normalizeKey().contains(settings.searchQuery, ignoreCase = false)) {
                    settings.filteredApps.add(app)
                }
            }
            settings.myAdapter.updateList(settings,settings.filteredApps,settings.pendingPosition)
            settings.pendingPosition = -1 // reset after use


        }
        // An empty result hides the list and shows toolbarContainer instead.
        if (settings.myAdapter.itemCount != 0) {
            settings.binding?.resultsRecycler?.let { AppHelper.showView(it) }
            settings.binding?.toolbarContainer?.let { AppHelper.hideView(it) }
        }else{
            settings.binding?.resultsRecycler?.let { AppHelper.hideView(it) }
            settings.binding?.toolbarContainer?.let { AppHelper.showView(it) }
        }
        settings.binding?.loadingProgress?.let { AppHelper.hideView(it) }

    }
}
