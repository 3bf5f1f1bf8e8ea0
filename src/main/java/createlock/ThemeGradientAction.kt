/*
 * Applies the saved lock-screen theme to PatternPin. Theme code 0 shows bgImage; any other code
 * loads its background resource through Glide into ThemeBackgroundTarget, with ic_theme_bg_one as
 * the error fallback.
 */
package createlock

import android.app.Activity
import android.content.Context

import app.dialogs.ThemeUtils
import app.dialogs.showView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.bumptech.glide.Glide
import com.example.applocker.ui.locker.createlock.PatternPin
import logging.AppLogger

class ThemeGradientAction(private val screen: PatternPin) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val context: Context = activity
        val binding = screen.binding
        val themeCode = ThemeUtils.getSavedThemeCode(screen.tinyDb)

        if (themeCode == 0) {
            AppLogger.logMessage("AppLockTag: appy gradient")
            showView(binding.bgImage)
        } else {
            AppLogger.logMessage("AppLockTag: appy gradient else")
            val background = ThemeUtils.getThemeBackground(themeCode)
            // When getThemeBackground returns null, nothing is loaded and bottomLayout keeps its
            // current background.
            background?.let {
                // Using the application context ties the request to the app's lifecycle rather
                // than the activity's, so Glide does not cancel it when the activity stops.
                Glide.with(context.applicationContext).load(it.toInt())
                    .error(R.drawable.ic_theme_bg_one)
                    .into(ThemeBackgroundTarget(screen))
            }
        }

        AppLogger.logMessage("AppLockTag: getThemeCode ->")
    }
}
