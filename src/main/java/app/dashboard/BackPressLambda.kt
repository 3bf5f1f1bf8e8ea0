/*
 * Needs two back presses to exit: the first sets backPressed and shows a toast. A second press
 * within 1500 ms calls finishAffinity on the activity.
 */
package app.dashboard

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

internal class BackPressLambda(val fragment: DashboardFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (fragment.backPressed) {
            activity.finishAffinity()
        } else {
            fragment.backPressed = true
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.exit_text),
                Toast.LENGTH_SHORT
            ).show()
            // Clears the flag on the main thread after 1500 ms, so a later press shows the toast
            // again.
            Handler(Looper.getMainLooper()).postDelayed(
                { fragment.backPressed = false }, 1500
            )
        }
    }
}
