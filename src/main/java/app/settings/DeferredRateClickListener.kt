/*
 * On each click, posts ResultTaskRunnable(4, fragment, activity) to the constructor's view, not
 * the clicked one, so it runs later from that view's queue; exceptions while posting are ignored.
 */
package app.settings

import android.app.Activity
import android.view.View
import app.callbacks.ResultTaskRunnable
import com.example.applocker.ui.settings.MainSettingFragment

class DeferredRateClickListener(private val activity: Activity, private val view: View, private val fragment: MainSettingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            view.post(ResultTaskRunnable(4, fragment, activity))
        } catch (e: Exception) { }
    }
}
