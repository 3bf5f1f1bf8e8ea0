/*
 * Reacts to the audible-alert switch. Turning it on hands the enable flow to EnableAudibleAction
 * through the fragment's activity. Turning it off logs an event, hides the third section, stores
 * false under "audibleAlert" and shows the disabled status text.
 */
package app.melverex.callbacks

import android.view.View
import android.widget.CompoundButton
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.audibleAlert.EnableAudibleAction
import com.example.applocker.ui.features.audibleAlert.MelveRex
import app.dialogs.logMarketEvent
import app.dialogs.withFragmentActivity

class AudibleSwitchListener(private val alert: MelveRex) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(switch: CompoundButton, isChecked: Boolean) {
        // The enabled branch writes no preference and changes no view itself.
        if (isChecked) {
            alert.withFragmentActivity(EnableAudibleAction(alert))
        } else {
            logMarketEvent(
                "M_magic_audible_alert_off",
                "M_magic_audible_alert_off"
            )
            alert.binding.thirdConstraint.visibility = View.GONE
            alert.tinyDB.putBoolean("audibleAlert", false)
            alert.binding.includedItem.statusText.text = alert.getString(R.string.disable)
        }
    }
}
