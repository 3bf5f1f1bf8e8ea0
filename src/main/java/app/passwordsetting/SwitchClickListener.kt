package app.passwordsetting

import android.view.View
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

class SwitchClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // With type 0 the target must be a PasswordSettings; a mismatch throws
        // ClassCastException. Other types were ad-SDK branches that only that SDK creates.
        when (type) {
            0 -> {
                val settings = target as PasswordSettings
                settings.binding.randomPinSwitch.performClick()
            }
        }

    }

}
