package com.example.applocker.ui.settings.passwordSetting

/**
 * No-op string callback for dialogs that don't need selection handling
 */
object NoOpStringCallback : (String) -> Unit {
    /**
     * Passed where a selection callback is required but the chosen value goes unused.
     */
    override fun invoke(value: String) {
        // No-op
    }
}
