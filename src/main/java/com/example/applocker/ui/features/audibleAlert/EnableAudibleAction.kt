package com.example.applocker.ui.features.audibleAlert

import android.app.Activity
import android.view.View
import app.melverex.callbacks.LimitTextUpdater
import com.applocker.applock.apps.lock.fingerprint.locker.R
import app.dialogs.*
import app.dialogs.AppHelper.logEvent

class EnableAudibleAction(private val audibleAlert: MelveRex) : (Any) -> Unit {
    // Turns the alert on. If no limit is saved, or it is "Unlimited", the limit is set to 3 and its
    // label refreshed. Throws if the argument is not an Activity.
    override fun invoke(activity: Any) {
        val mActivity = activity as Activity
        logEvent(
            "M_magic_audible_alert_on",
            "M_magic_audible_alert_on"
        )
            audibleAlert.binding.unlockLimitBtn.visibility = View.VISIBLE
            audibleAlert.binding.genericAudibleView.enableText.text =
                audibleAlert.getString(R.string.enable)
            audibleAlert.tinyDb.putBoolean("audibleAlert", true)


        if (audibleAlert.tinyDb.getString(
                "audioLimit",
                ""
            ) == "" || audibleAlert.tinyDb.getString(
                "audioLimit",
                ""
            ) == "Unlimited"
        ) {

            audibleAlert.tinyDb.putBoolean(
                "audibleAlert",
                true
            )
            audibleAlert.tinyDb.putString("audioLimit", "3")
            audibleAlert.tinyDb.putString(
                "lockLimitText",
                "Lock limit is set to 3"
            )
            audibleAlert.withFragmentActivity(LimitTextUpdater(audibleAlert))
        }
    }
}
