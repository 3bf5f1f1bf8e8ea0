package app.onboarding.ui

import android.app.Activity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity

/**
 * Gives the main activity's status bar view the app's main background color.
 */
internal object SetBackgroundLambda : (Activity) -> Unit {
    /**
     * Throws ClassCastException if given any activity other than MainActivity.
     */
    override fun invoke(activity: Activity) {
        (activity as MainActivity).statusBarView
            .setBackgroundResource(R.color.app_main_background_color)
        }
}
