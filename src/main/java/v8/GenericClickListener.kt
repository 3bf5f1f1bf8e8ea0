/*
 * Dispatches a view click to one of several screens by the kind given at construction. Kinds the
 * when does not list, such as 1, do nothing. Each branch forwards to the fragment's own
 * navigation, dialog or switch and keeps no state of its own.
 */
package v8

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.example.applocker.ui.features.feedback.FeedbackFormFragment
import com.example.applocker.ui.features.feedback.FinishActivityLambda
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.example.applocker.ui.settings.MainSettingFragment
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import app.dashboard.SettingsClickLambda
import app.dialogs.AppHelper
import app.dialogs.clearFocusAndHideKeyboard
import app.dialogs.withFragmentActivity

/**
 * kind picks the cast for target: 0 feedback form back, 2 dashboard settings, 3 settings toggle,
 * 4 password settings reboot lock; a wrong target type throws ClassCastException.
 */
class GenericClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // FeedbackFormFragment
                val fragment = target as FeedbackFormFragment
                // The keyboard is hidden before leaving the screen, whichever path follows.
                v.clearFocusAndHideKeyboard()
                // isRatingDialog is nullable: null and false both navigate up, and only true
                // finishes through FinishActivityLambda.
                if (fragment.isRatingDialog != true) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                } else {
                    fragment.withFragmentActivity(FinishActivityLambda)
                }
            }
            2 -> { // DashboardFragment
                val fragment = target as com.example.applocker.ui.fragments.dashboard.DashboardFragment
                val activity = fragment.activity
                // A fragment that is not attached to an activity ignores the click.
                if (activity != null) {
                    AppHelper.showLockInterstitial(activity, fragment.viewModel, fragment.tinyDb, SettingsClickLambda(fragment))
                }
            }
            3 -> { // MainSettingFragment - toggle
                val fragment = target as MainSettingFragment
                // Safe calls make this a no-op when binding or toggleB is null; otherwise the
                // toggle's own click listener runs.
                fragment.binding?.toggleB?.performClick()
            }
            4 -> { // PasswordSettings
                val fragment = target as com.example.applocker.ui.settings.passwordSetting.PasswordSettings
                // Forwarded as a click so this row reuses the reboot-lock switch's handler.
                fragment.binding.switchSound.performClick()
            }
        }
    }
}
