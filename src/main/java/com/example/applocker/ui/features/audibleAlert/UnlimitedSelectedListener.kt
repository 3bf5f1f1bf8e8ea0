/*
 * When the value is exactly "unlimited", unchecks the switch and saves the alert as off; any other
 * value does nothing.
 */
package com.example.applocker.ui.features.audibleAlert

class UnlimitedSelectedListener(private val alert: MelveRex  ) : (String) -> Unit {

    override fun invoke(value: String) {
        if (value == "unlimited") {
            alert.binding.genericAudibleView.enableSwitch?.isChecked = false
            alert.tinyDb.putBoolean("audibleAlert", false)
        }
    }
}
