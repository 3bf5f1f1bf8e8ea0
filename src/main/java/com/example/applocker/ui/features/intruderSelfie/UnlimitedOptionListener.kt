/*
 * Only the selection "unlimited" has an effect: it unchecks the intruder-selfie toggle and stores
 * false under selfieIntruder.
 */
package com.example.applocker.ui.features.intruderSelfie

internal class UnlimitedOptionListener(private val fragment: IntruderSelfieFragment) :
    (String) -> Unit {
    override operator fun invoke(selected: String) {
        if (selected == "unlimited") {
            fragment.binding?.toggleSwitch?.isChecked = false
            fragment.tinyDB.putBoolean("selfieIntruder", false)
        }
    }
}
