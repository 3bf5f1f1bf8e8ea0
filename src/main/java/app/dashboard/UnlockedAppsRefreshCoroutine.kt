/*
 * Posts to the fragment's view and calls showUnlockedApps(false) only while the activity is not
 * destroyed; without a view nothing runs.
 */
package app.dashboard

import app.dialogs.withFragmentActivity

suspend fun DashboardListFragment.unlockedAppsRefreshCoroutine() {
    view?.post {
        withFragmentActivity { activity ->
            if (!activity.isDestroyed) showUnlockedApps(false)
        }
    }
}
