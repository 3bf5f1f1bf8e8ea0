/*
 * Does nothing until at least one app is counted as locked. It then runs the pending action when
 * overlay and usage-stats access are both granted; otherwise it records the tutorial as the
 * current screen and requests lock permissions.
 */
package app.onboarding.ui

import android.app.Activity
import android.provider.Settings
import app.dialogs.AppHelper
import com.example.applocker.ui.fragments.onboarding.TutorialFragment

class TutorialOverlayPermissionCallback(private val tutorialFragment: TutorialFragment) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        if (tutorialFragment.lockedCount != 0) {
            if (Settings.canDrawOverlays(it) && tutorialFragment.hasUsageStatsPermission(it)
            ) {
                AppHelper.pendingCallback?.invoke()
            } else {
                tutorialFragment.preferences.currentScreen = "TutorialScreen"
                tutorialFragment.requestLockPermissions()
            }
        }
    }

}
