package app.dashboard

import app.dialogs.withFragmentActivity
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.fragments.dashboard.SearchFragment

/**
 * Wraps the lock change for one app as a Runnable. It runs through LockAppAction via
 * withFragmentActivity.
 */
class AppLockRunnable(
    private val app : Apps,
    private val searchFragment: SearchFragment,
    private val lock : Boolean) : Runnable {

    override fun run() {

        searchFragment.withFragmentActivity(SearchFragment.LockAppAction(app, searchFragment, lock))
    }
}
