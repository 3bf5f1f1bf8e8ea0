package app.passwordsetting

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

/**
 * Listener for PIN option selection
 */
class PinOptionClickListener(
    // Settings screen instance
    private val settings: PasswordSettings,
    // Activity context
    private val activity: Activity,
    // PIN option layout
    private val pinButton: ConstraintLayout,
    // PIN icon
    private val pinImage: ImageView,
    // PIN text
    private val pinText: TextView,
    // Pattern option layout
    private val patternButton: ConstraintLayout,
    // Pattern icon
    private val patternImage: ImageView,
    // Pattern text
    private val patternText: TextView,
    // PIN selection indicator
    private val tickPin: ImageView,
    // Pattern selection indicator
    private val tickPattern: ImageView
) : View.OnClickListener {
    /**
     * Only marks PIN (0) as the pending choice and moves the highlight and tick to the PIN option.
     * Nothing is written to prefs here; the stored lock type changes elsewhere.
     */
    override fun onClick(v: View?) {
        settings.lockType = 0
        PasswordSettings.highlightLockType(
            true,
            activity,
            pinButton,
            pinImage,
            patternButton,
            patternImage,
            tickPin,
            tickPattern
        )
    }
}
