/*
 * Hands LockAnimationNavCallback to withFragmentActivity; DashboardLaunchCoroutineLambda launches
 * it once the fragment is started.
 */
package app.dashboard

import app.dialogs.withFragmentActivity
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

internal suspend fun dashboardLockAnimationCoroutine(fragment: DashboardFragment) {
    fragment.withFragmentActivity(LockAnimationNavCallback(fragment))
}
