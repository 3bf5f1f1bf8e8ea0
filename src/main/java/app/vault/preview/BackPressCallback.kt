/*
 * Intercepts the system back press for the preview screen, logs it, and runs HiddenItemBackAction
 * through withFragmentActivity, sharing the on-screen back button's path.
 */
package app.vault.preview

import app.dialogs.withFragmentActivity
import logging.AppLogger.Companion.LoggerInstance
import com.example.applocker.ui.vault.preview.PreviewFragment

/**
 * Constructed enabled (true), so it takes back presses as soon as it is registered.
 */
class BackPressCallback(private val fragment: PreviewFragment) : androidx.activity.OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        LoggerInstance.c("backpress called")
        fragment.apply { withFragmentActivity(this, HiddenItemBackAction(this)) }

    }
}
