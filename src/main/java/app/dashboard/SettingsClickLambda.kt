package app.dashboard

import androidx.lifecycle.lifecycleScope
import logging.AppLogger
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class SettingsClickLambda(private val fragment: DashboardFragment): () -> Unit {
    override fun invoke() {
        AppLogger.log("btnSettingclick")

        // SettingClickCoroutine is suspended until the fragment's lifecycle is at least STARTED.
        fragment.lifecycleScope.launchWhenStarted { SettingClickCoroutine(fragment) }
    }
}
