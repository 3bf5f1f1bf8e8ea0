/*
 * Click listener where kind selects behaviour: 0 expects a MainSettingFragment and clicks its
 * actionView when a binding exists; any other kind expects PasswordSettings, sets leftScreen and
 * navigates up.
 */
package app.settings

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.intruder.BaseFunctionsFragment
import com.example.applocker.ui.settings.MainSettingFragment
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

class SettingsClickListener(private val target: BaseFunctionsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // A target of the wrong type for its kind makes the cast throw ClassCastException.
            0 -> { val fragment = target as MainSettingFragment; fragment.binding?.actionView?.performClick() }
            else -> {
                val fragment = target as PasswordSettings
                fragment.viewModel.appState.leftScreen = true
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }
}
