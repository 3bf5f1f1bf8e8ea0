/*
 * Builds the tutorial's app list: a LinearLayoutManager, a new AppListAdapter whose per-position
 * callback is AppLockToggleLambda, item animations turned off, then the apps, then a lock-button
 * refresh.
 */
package app.onboarding.ui

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import logging.AppLogger
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.fragments.onboarding.TutorialFragment

/**
 * Sets up the tutorial's recycler view with a fresh adapter holding [apps].
 */
internal class TutorialAppsListLambda(
    private val fragment: TutorialFragment,
    private val apps: List<Apps>
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Returns without doing anything if the fragment's binding is already null.
        val binding = fragment.binding ?: return
        AppLogger.logger.logInfo("checkObserver -> initRecyclerView")
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        fragment.adapter = AppListAdapter(AppLockToggleLambda(fragment))
        binding.recyclerView.adapter = fragment.adapter
        binding.recyclerView.itemAnimator = null
        fragment.adapter?.apps = apps
        TutorialFragment.updateLockButton(fragment)
        }
}
