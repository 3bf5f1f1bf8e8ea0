/*
 * On each click, posts DeferredTaskRunnable(5, fragment, activity) to the stored view rather than
 * running it inline; any exception raised while posting is caught and ignored.
 */
package app.settings

import android.app.Activity
import android.view.View
import app.tasks.DeferredTaskRunnable
import com.example.applocker.ui.settings.MainSettingFragment

class DeferredActionClickListener(private val activity: Activity, private val view: View, private val fragment: MainSettingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            view.post(DeferredTaskRunnable(5, fragment, activity))
        } catch (e: Exception) { }
    }
}
