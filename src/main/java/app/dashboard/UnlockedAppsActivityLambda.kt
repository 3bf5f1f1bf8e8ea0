package app.dashboard

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import app.applist.DashboardAdapter

/** Sets up the unlocked-apps list and starts observing the apps (ObserveAppsLambda). */
class UnlockedAppsActivityLambda(private val fragment: UnlockedAppsFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.binding.recyclerViewRecommended.layoutManager = LinearLayoutManager(activity)
        fragment.adapter = DashboardAdapter(fragment)
        fragment.binding.recyclerViewRecommended.adapter = fragment.adapter
        ObserveAppsLambda(fragment).invoke(activity)
    }
}
