/*
 * Sets "appSettings" to true and, unless "removeAds" is already true, shows SubscriptionFragment
 * as a dialog. Its static callback is set to a SubscriptionResultCallback that wraps tinyDb and a
 * DashboardRefreshAction, which calls refreshData on the dashboard when invoked.
 */
package app.dashboard

import android.app.Activity
import android.widget.Toast
import app.billing.subscription.SubscriptionFragment
import app.dialogs.SubscriptionResultCallback
import app.dialogs.isNetworkConnected
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import logging.AppLogger

internal class ShowSubscriptionLambda(val fragment: DashboardFragment) :
    (Activity) -> Unit {
    override fun invoke(myActivity: Activity) {
        val fragment = fragment
        val tinyDb = fragment.tinyDb
        val callback = DashboardRefreshAction(fragment,myActivity)
        // A missing connection only shows a toast; the steps below still run and can still open
        // the dialog.
        if (!isNetworkConnected(myActivity)) Toast.makeText(
            myActivity,
            myActivity.getString(R.string.internet_connectivity_head),
            Toast.LENGTH_SHORT
        ).show()

        tinyDb.putBoolean("appSettings", true)

        if (!tinyDb.getBoolean("removeAds")) {
            // Only a MainActivity supplies the fragment manager; for any other activity no dialog
            // is shown.
            val fragmentManager = ((myActivity as? MainActivity)?.supportFragmentManager)
            AppLogger.log("subscription: SUBS_SCREEN_SHOW")
            if (fragmentManager != null) {
                // Hand the result callback to the dialog before showing it
                val resultCallback = SubscriptionResultCallback(tinyDb, callback)
                SubscriptionFragment.hasCallback = true
                SubscriptionFragment.callback = resultCallback
                SubscriptionFragment().show(fragmentManager, "SubscriptionDialog")
            }
        }
    }
}
