/*
 * Handles taps on the unlocking-limit setting. When type is 0, it logs analytics events, reads the
 * saved limit from tinyDb, turns it into a list index and opens UnlockLimitDialogShower on that
 * index through the fragment's activity. Any other type does nothing.
 */
package app.passwordsetting

import android.view.View
import app.dialogs.logDesignEvent
import app.dialogs.logMarketEvent
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import com.example.applocker.ui.settings.passwordSetting.UnlockLimitDialogShower

class UnlockLimitClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if type is 0 and target is not a
                // PasswordSettings.
                val settings = target as PasswordSettings

                logMarketEvent(
                    "M_setting_unlocking_limit_btn_click",
                    "M_setting_unlocking_limit_btn_click"
                )

                logDesignEvent("D_adv_unlock_limit", "D_adv_unlock_limit")

                // If no limit has been saved yet, "3" is used, which preselects index 1.
                val unlockLimitVal = settings.tinyDb.getString("lockLimit", "3")
                // Each saved count becomes its position in the dialog's list, so "7" gives 3.
                // "Unlimited" and any value not listed here both fall back to index 5.
                val unlockLimit = when (unlockLimitVal) {
                    "1" -> 0
                    "3" -> 1
                    "5" -> 2
                    "7" -> 3
                    "10" -> 4
                    "Unlimited" -> 5
                    else -> 5
                }


                settings.withFragmentActivity(UnlockLimitDialogShower(settings, unlockLimit))
            }
            // Other types were ad-SDK branches that only that SDK creates.

        }

    }

}
