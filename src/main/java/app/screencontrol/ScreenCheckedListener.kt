/*
 * Forwards a toggle's new checked state to the settings screen by wrapping it in
 * SetKeepScreenOnFlag and passing that to withFragmentActivity.
 */
package app.screencontrol

import android.widget.CompoundButton
import com.example.applocker.ui.features.screenControl.AppScreenSettings
import com.example.applocker.ui.features.screenControl.AppScreenSettings.SetKeepScreenOnFlag
import utils.withFragmentActivity

class ScreenCheckedListener(val screen: AppScreenSettings) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        val settings = screen
        val checked = p1
        // A new wrapper is built for each change, carrying only that change's state.
        settings.withFragmentActivity(SetKeepScreenOnFlag(settings, checked))
    }
}
