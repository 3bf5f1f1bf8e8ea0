package app.dashboard

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import app.applist.AppListAdapter
import kotlin.jvm.functions.Function1

class SetupListLambda(private val mFragment: LockedAppsFragment) :
    Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        mFragment.binding.appList.layoutManager = LinearLayoutManager(activity)
        // Starts from whatever lockedApps holds now; later results arrive through
        // AppsListUpdateLambda.
        mFragment.adapter =
            AppListAdapter(
                mFragment,
                mFragment.lockedApps
            )
        mFragment.binding.appList.adapter = mFragment.adapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so none
        // reach a stale binding.
        mFragment.viewModel.loadApps(initialize = true)
            .observe(
                mFragment.viewLifecycleOwner,
                LockedAppsFragment.LiveDataObserver(
                    AppsListUpdateLambda(
                        mFragment
                    )
                )
            )
        mFragment.binding.appList.j(
            SecondaryScrollUpListener(mFragment)
        )
    }
}
