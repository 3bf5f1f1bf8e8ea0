/*
 * Applies the lock type picked in the password type dialog, using settings.lockType, which the PIN
 * and pattern option listeners set to 0 or 1. For either type it logs three analytics events, then
 * checks the matching stored code. If none is stored, it opens the setup info for that type.
 * Otherwise it saves the new type, updates the settings row's text, icon and row visibility, and
 * runs ServiceRestartLambda with the fragment's activity.
 */
package app.passwordsetting

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import app.intruder.ServiceRestartLambda
import androidx.core.content.ContextCompat as ContextColors
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

/**
 * Listener for password type selection dialog
 */
class PasswordTypeClickListener(
    // Settings screen instance
    private val settings: PasswordSettings,
    // Activity context
    private val activity: Activity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A lockType other than 0 or 1 matches neither branch, so nothing is saved and the dialog
        // is not cancelled.
        when (settings.lockType) {
            0 -> {
                AppHelper.logEvent("M_setting_pass_set_lock_pin_apply", "M_setting_pass_set_lock_pin_apply")
                AppHelper.logScreenEvent("Password_setting_pin_code_apply_99", "Password_setting_pin_code_apply_99")
                AppHelper.logActionEvent("D_pwd_lock_pin", "D_pwd_lock_pin")
                // No PIN stored yet: set one up first
                if (settings.tinyDb.getString("pinCode", "") == "") {
                    settings.showLockTypeInfo(activity, "pin")
                } else {
                    settings.binding.summaryText.text = activity.resources.getString(R.string.pincode)
                    settings.binding.iconView.setImageDrawable(
                        ContextColors.getDrawable(activity, R.drawable.ic_lock_type_pin)
                    )
                    // PIN shows rowLanguage and hides rowPrivacy; the pattern branch does the
                    // reverse.
                    settings.binding.rowLanguage.visibility = View.VISIBLE
                    settings.binding.rowPrivacy.visibility = View.GONE
                    // isPin and lockType are written as a pair, and the pattern branch writes the
                    // opposite pair, so the two keys stay consistent.
                    settings.tinyDb.putBoolean("isPin", true)
                    settings.tinyDb.putString("lockType", "pin")
                    // Runs only on the switch path, after both keys have been written.
                    settings.withFragmentActivity(ServiceRestartLambda)
                }
                // The dialog is cancelled on both paths, including when setup is opened instead.
                // dialog!! throws a NullPointerException if the dialog reference is null.
                dialog!!.cancel()
            }

            1 -> {
                AppHelper.logEvent("M_setting_pass_set_lock_pattern_apply", "M_setting_pass_set_lock_pattern_apply")
                AppHelper.logScreenEvent("Password_setting_pattern_apply_99", "Password_setting_pattern_apply_99")
                AppHelper.logActionEvent("D_pwd_lock_pattern", "D_pwd_lock_pattern")
                // No pattern stored yet: set one up first
                if (settings.tinyDb.getString("patternCode", "") == "") {
                    settings.showLockTypeInfo(activity, "pattern")
                } else {
                    settings.binding.summaryText.text = activity.resources.getString(R.string.pattern_small)
                    settings.binding.iconView.setImageDrawable(
                        ContextColors.getDrawable(activity, R.drawable.ic_lock_type_pattern)
                    )
                    settings.binding.rowLanguage.visibility = View.GONE
                    settings.binding.rowPrivacy.visibility = View.VISIBLE
                    settings.tinyDb.putBoolean("isPin", false)
                    settings.tinyDb.putString("lockType", "pattern")
                    settings.withFragmentActivity(ServiceRestartLambda)
                }
                dialog!!.cancel()
            }
        }
    }
}
