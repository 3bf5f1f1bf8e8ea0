/*
 * Runs preference migrations at splash start. It marks the new-feature introduction as done,
 * giving badges only to returning users, and folds the old vibration settings into one combined
 * flag. Each step rewrites the keys it checks, so neither runs again unless those keys are set
 * back.
 */
package app.startsplash.handlers

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.example.applocker.ui.fragments.startSplash.Splash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeatureIntroHandler(
    private val splash: Splash
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // A user who finished an earlier first launch and has not seen the introduction gets both
        // badges. A first-time user goes to the else branch, which only marks the introduction as
        // done.
        if (splash.tinyDb.getBoolean("isFirstLaunchAlreadyDone") && !splash.tinyDb.getBoolean("new_feature_introduced")) {
            splash.tinyDb.putBoolean("new_feature_introduced", true)
            splash.tinyDb.putBoolean("new_feature_badge_one", true)
            splash.tinyDb.putBoolean("new_feature_badge_two", true)
            // The app list query runs on the IO dispatcher in the splash lifecycle scope, so it is
            // cancelled with that scope.
            splash.lifecycleScope.launch(Dispatchers.IO) {
                splash.appViewModel.repository.dao.getAllApps()
            }
        } else {
            splash.tinyDb.putBoolean("new_feature_introduced", true)
        }
        // Merge the old separate pin/pattern vibration flags into the combined one.
        if (splash.tinyDb.getBoolean("pinVibration") || splash.tinyDb.getBoolean("patternVibration")) {
            splash.tinyDb.putBoolean("pinPatternVibration", true)
            splash.tinyDb.putBoolean("pinVibration", false)
            splash.tinyDb.putBoolean("patternVibration", false)
        }
    }
}
