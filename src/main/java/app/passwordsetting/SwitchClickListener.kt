package app.passwordsetting

import android.view.View
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import com.vungle.ads.b_2

class SwitchClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // With type 0 the target must be a PasswordSettings; any other type casts it to b_2. A
        // mismatch throws ClassCastException.
        when (type) {
            0 -> {
                val settings = target as PasswordSettings
                settings.binding.settingSwitch.performClick()
            }
            else -> {
                b_2.d(target as b_2, v)
            }
        }

    }

}
