/*
 * When invoked with a Context, starts an activity through the PasswordSettings screen: the given
 * intent if some installed activity resolves it, otherwise the general system settings screen.
 */
package app.passwordsetting

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

/**
 * Launches the given intent, or the system settings if nothing can handle it
 */
class OpenSettingsAction(
    private val intent: Intent,
    private val settings: PasswordSettings
) : (Context) -> Unit {

    override fun invoke(context: Context) {
        // resolveActivity returns null when no activity matches the intent, and starting such an
        // intent would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) != null) {
            settings.startActivity(intent)
        } else {
            settings
                .startActivity(
                    Intent(Settings.ACTION_SETTINGS)
                )
        }
    }
}
