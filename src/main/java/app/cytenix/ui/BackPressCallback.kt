/*
 * Takes over back navigation on the theme screen: the callback is enabled from construction, and
 * each back press logs and passes the screen to InterstitialShowAction instead of leaving.
 */
package app.cytenix.ui

import androidx.activity.OnBackPressedCallback
import com.example.applocker.ui.features.cyteNix.CyteNix
import app.dialogs.withFragmentActivity
import logging.AppLogger

class BackPressCallback(private val themes: CyteNix) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        AppLogger.e("backpress called")
        withFragmentActivity(themes, InterstitialShowAction(themes))
    }
}
