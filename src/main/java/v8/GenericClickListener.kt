package v8

import android.view.View
import androidx.appcompat.widget.n_2
import com.example.applocker.ui.features.feedback.FeedbackFormFragment
import com.example.applocker.ui.features.feedback.FinishActivityLambda
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.example.applocker.ui.settings.MainSettingFragment
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import com.my.target.q2_2
import com.my.target.t1
import app.dashboard.SettingsClickLambda
import app.ui.binding.SearchListBinding
import app.dialogs.AppHelper
import app.dialogs.clearFocusAndHideKeyboard
import app.dialogs.withFragmentActivity

/**
 * kind picks the cast for target; values other than 0 to 4 go to the last branch, and a wrong
 * target type throws ClassCastException.
 */
class GenericClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // FeedbackFormFragment
                val fragment = target as FeedbackFormFragment
                // The keyboard is hidden before leaving the screen in either branch.
                v.clearFocusAndHideKeyboard()
                // "!= true" makes a null isRatingDialog take this branch, the same as false.
                if (fragment.isRatingDialog != true) {
                    androidx.appcompat.widget.n_2.d(fragment).n()
                } else {
                    fragment.withFragmentActivity(FinishActivityLambda)
                }
            }
            1 -> { // SearchList
                val binding = target as SearchListBinding
                // Clearing the text leaves the field empty rather than removing it.
                binding.searchInput.setText("")
            }
            2 -> { // DashboardFragment
                val fragment = target as com.example.applocker.ui.fragments.dashboard.DashboardFragment
                val activity = fragment.activity
                // activity is null once the fragment is detached; the click then does nothing.
                if (activity != null) {
                    AppHelper.showLockInterstitial(activity, fragment.viewModel, fragment.tinyDb, SettingsClickLambda(fragment))
                }
            }
            3 -> { // MainSettingFragment - toggle
                val fragment = target as MainSettingFragment
                // Clicking the toggle itself runs its own handler, so both paths share one
                // behaviour.
                fragment.binding?.toggleB?.performClick()
            }
            4 -> { // PasswordSettings
                val fragment = target as com.example.applocker.ui.settings.passwordSetting.PasswordSettings
                // Forwarded as a click so this view reuses the shimmer layout's handler.
                fragment.binding.shimmerLayout.performClick()
            }
            else -> { // myTarget view listener
                // The listener is optional; without one the click does nothing.
                val vh = target as q2_2
                val listener = vh.q
                if (listener != null) {
                    (listener as t1.d_2).a(1)
                }
            }
        }
    }
}
