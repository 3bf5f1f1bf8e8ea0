/*
 * Wires the dashboard app list to a LinearLayoutManager and a DashboardAdapter, then fills the
 * adapter from cached models or a fresh load.
 */
package app.dashboard

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.applist.DashboardAdapter
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1

class SetupDashboardLambda(private val mFragment: DashboardListFragment) :
    Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        mFragment.binding.appList.layoutManager = LinearLayoutManager(activity)
        mFragment.adapter = DashboardAdapter(mFragment)
        mFragment.binding.appList.adapter = mFragment.adapter
        // A null itemAnimator turns off RecyclerView's item add, remove and change animations.
        mFragment.binding.appList.itemAnimator = null
        // Either list being empty forces a reload; for example, a non-empty generalModels with an
        // empty lockedApps still reloads generalModels.
        if (mFragment.generalModels.isEmpty() || mFragment.lockedApps.isEmpty()) {
            mFragment.lifecycleScope.launch {
                mFragment.generalModels =
                    mFragment.viewModel.loadUnlockedApps(false)

                // Results loaded while the fragment is paused reach the adapter only once it
                // resumes.
                mFragment.lifecycleScope.launchWhenResumed {
                    mFragment.adapter?.updateList(
                        mFragment.updateIndex,
                        mFragment.generalModels
                    )
                }
            }
        } else {
            mFragment.adapter?.updateList(mFragment.updateIndex, mFragment.generalModels)
        }
        mFragment.binding.appList.j(DashboardScrollUpListener(mFragment))
    }
}
