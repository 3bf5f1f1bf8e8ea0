/*
 * A string callback that does nothing with the value it receives.
 */
package com.example.applocker.ui.fragments.settings.child_settings

object IgnoreString : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
