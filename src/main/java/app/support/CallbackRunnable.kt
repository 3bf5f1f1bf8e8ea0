package app.support

import app.dialogs.withFragmentActivity
import app.startsplash.handlers.NavigateOnActivityHandler
import com.example.applocker.ui.fragments.startSplash.Splash
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

/**
 * kind picks the action: 5 leaves the splash, 6 sets up the password settings screen.
 */
class CallbackRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			5 -> {
				val splash = target as Splash
				splash.withFragmentActivity(NavigateOnActivityHandler(splash))
			}
			6 -> {
				val settings = target as PasswordSettings
				settings.withFragmentActivity(PasswordSettings.SettingsSetupLambda(settings))
			}
		}
	}
}
