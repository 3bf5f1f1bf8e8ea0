/*
 * A click listener that dispatches on reason. With 0, it flags an interstitial as pending on the
 * IntruderSelfieFragment and runs ShowInterstitialLambda, swallowing any exception. With 1, it
 * clicks toggleF on MainSettingFragment, but only if the binding exists. Any other value clicks
 * switchExtra2 on PasswordSettings. A reason that does not match owner's type throws
 * ClassCastException.
 */
package app.intruder.banner

import android.view.View
import app.dialogs.withFragmentActivity
import app.intruder.BaseFunctionsFragment
import logging.AppLogger
import com.example.applocker.ui.features.intruderSelfie.IntruderSelfieFragment
import com.example.applocker.ui.settings.MainSettingFragment
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

class ClickDelegate(
    private val owner: BaseFunctionsFragment,
    private val reason: Int
) : View.OnClickListener  {

    override fun onClick(view: View?) {
        when (reason) {

        0 -> {
            val fragment = owner as IntruderSelfieFragment
            try {
                // The pending flag is set before the lambda runs, so it stays set even if the
                // lambda then throws.
                fragment.adHelper.interstitialPending = true
                AppLogger.logger.log("jdjdjjd: showBpInterstitial")
                fragment.withFragmentActivity(ShowInterstitialLambda(fragment))
            } catch (e: Exception) {

            }
        }
        1 ->{
            val fragment = owner as MainSettingFragment

            val bindingMain = fragment.binding
            bindingMain?.toggleF?.let {
                it.performClick()
            }
        }
        else -> {
            val fragment = owner as PasswordSettings
            fragment.binding.switchExtra2.performClick()
        }
        }
    }


}
