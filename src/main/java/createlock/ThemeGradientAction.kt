package createlock

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable

import app.dialogs.ThemeUtils
import app.dialogs.showView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.bumptech.glide.b_2
import com.bumptech.glide.m_2
import com.example.applocker.ui.locker.createlock.PatternPin
import imageexecutors.CallbackExecutors
import logging.AppLogger

class ThemeGradientAction(private val screen: PatternPin) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val context: Context = activity
        val binding = screen.getBinding()
        val themeCode = ThemeUtils.getSavedThemeCode(screen.getTinyDb())

        // Code 0 shows the layout's bgImage. Any other code loads its background into
        // bottomLayout.
        if (themeCode == 0) {
            AppLogger.logMessage("AppLockTag: appy gradient")
            showView(binding.bgImage)
        } else {
            AppLogger.logMessage("AppLockTag: appy gradient else")
            val background = ThemeUtils.getThemeBackground(themeCode)
            // A null background for the code leaves bottomLayout unchanged. it.toInt() is used as
            // the drawable resource id.
            background?.let {
                val requestBuilder = b_2.d(context.applicationContext).g(it.toInt())
                    .e(R.drawable.ic_theme_bg_one) as m_2<Drawable>
                requestBuilder.C(ThemeBackgroundTarget(screen), null, requestBuilder, CallbackExecutors.callbackExecutor)
            }
        }

        AppLogger.logMessage("AppLockTag: getThemeCode ->")
    }
}
