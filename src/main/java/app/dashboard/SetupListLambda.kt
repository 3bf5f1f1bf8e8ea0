/*
 * Sets up the locked apps list with a LinearLayoutManager and an AppListAdapter over lockedApps,
 * then follows the loaded apps and attaches the scroll-up listener.
 */
package app.dashboard

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import app.applist.AppListAdapter

class SetupListLambda(private val mFragment: LockedAppsFragment) :
    (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        mFragment.binding.appList.layoutManager = LinearLayoutManager(activity)
        mFragment.adapter =
            AppListAdapter(
                mFragment,
                mFragment.lockedApps
            )
        mFragment.binding.appList.adapter = mFragment.adapter
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        mFragment.viewModel.loadApps(true)
            .observe(
                mFragment.viewLifecycleOwner,
                AppsListUpdateLambda(
                    mFragment
                )
            )
        mFragment.binding.appList.addOnScrollListener(
            SecondaryScrollUpListener(mFragment)
        )
    }
}
