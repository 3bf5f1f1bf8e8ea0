package app.dashboard

import android.app.Activity
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.fragments.dashboard.SearchFragment

/**
 * Wraps the search lock action as a Runnable. It carries the package, the display name and the
 * lock flag for LockNotificationDialogAction, which runs via withFragmentActivity.
 */
class LockedSearchRunnable(private val activity : Activity,
                                   private val searchFragment: SearchFragment,
                                   private val pkgName : String,
                                   private val appName : String,
                                   private val lock : Boolean) : Runnable {

    override fun run() {


        searchFragment.withFragmentActivity(LockNotificationDialogAction(activity, searchFragment, pkgName, appName, lock))
    }
}
