/*
 * Handles the dashboard settings click by logging three analytics events and navigating to the
 * settings screen.
 */
package app.dashboard

import androidx.navigation.fragment.findNavController
import app.dialogs.logDesignEvent
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import app.dialogs.withFragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

fun SettingClickCoroutine(mFragment: DashboardFragment) {
    mFragment.withFragmentActivity {
        logMarketEvent(
            "M_home_screen_setting_click",
            "M_home_screen_setting_click"
        )
        logP01MarketEvent(
            "Home_setting_click_99",
            "Home_setting_click_99"
        )
        logDesignEvent("D_hm_setting", "D_hm_setting")
        // There is no current-destination check here, so this must run while the dashboard is
        // current, or navigate throws.
        mFragment.findNavController()
            .navigate(R.id.action_dashboard_to_settingFragment)
    }
}
