/*
 * Applies a theme id under a given storage key. If the key already holds that id, it only shows an
 * already-applied toast. Otherwise it saves the id, shows a success toast and shows an
 * interstitial through InterstitialShowAction. For example, a key holding 3 with themeId 3 writes
 * nothing and shows no ad.
 */
package app.cytenix.ui

import android.app.Activity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.cyteNix.CyteNix
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity

class ApplyThemeLambda(private val themes: CyteNix, private val themeCode: String, private val themeId: Int) :
    (Activity) -> Unit {
    override fun invoke(activity: Activity) {

        val appliedTheme = themes.tinyDb.getInt(themeCode)
        if (themeId == appliedTheme) {

            AppHelper.showToast(
                activity,
                themes.resources.getString((R.string.already_applied))
            )


        } else {
            themes.tinyDb.putInt(themeCode, themeId)

            AppHelper.showToast(
                activity,
                themes.resources.getString(R.string.theme_applied_msg)
            )

            withFragmentActivity(themes, InterstitialShowAction(themes))

        }
    }
}
