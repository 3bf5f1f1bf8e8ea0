/*
 * Creates the unlocked and locked tabs on the dashboard's tab layout, wires a selection listener,
 * links the tabs to the view pager and marks tab setup as done in the view model state. The
 * listener drives banner visibility per tab. Only after setup has finished does it emit the
 * locked-tab switch event and log analytics. Tabs are added before the listener is registered, and
 * titles are reapplied after the mediator attaches. Any exception skips the remaining steps and is
 * only logged.
 */
package app.dashboard

import android.app.Activity
import app.ads.AdsHelper
import app.dialogs.hideView
import app.dialogs.logDesignEvent
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import app.dialogs.showView
import app.dialogs.withFragmentActivity
import logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class TabSetupLambda(
    private val fragment: DashboardFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        try {
            val unlocked =
                fragment.binding.tblayout.newTab()
            val unlockString = activity.resources.getString(R.string.unlocked_apps)

            unlocked.setText(fragment.tabTitle(unlockString))
            val locked =
                fragment.binding.tblayout.newTab()
            val lockString = activity.resources.getString(R.string.locked_apps)

            locked.setText(fragment.tabTitle(lockString))

            // Passing true selects the unlocked tab as it is added. The listener is not registered
            // yet, so this selection triggers none of the logic below.
            fragment.binding.tblayout.addTab(unlocked, true)
            fragment.binding.tblayout.addTab(locked)

            AppLogger.log("setupTabLayout -> 2")

            fragment.binding.tblayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    fragment.withFragmentActivity {
                        val binding = fragment.binding
                        // Tab 0 shows the banner only when the general ads flag is on, and tab 1
                        // only when the interstitial flag is on. Any other position or a null tab
                        // leaves the banner unchanged.
                        when (tab?.position) {
                            0 -> if (AdsHelper.adsEnabled) showView(binding.bannerRl) else hideView(
                                binding.bannerRl
                            )

                            1 -> {
                                if (AdsHelper.interstitialEnabled) showView(binding.bannerRl) else hideView(
                                    binding.bannerRl
                                )

                                AppLogger.log("tabChange -> 2")
                            }
                        }

                        // tabsSetup becomes true at the end of the first successful setup, so
                        // selections before that skip the switch event and analytics entirely.
                        if (fragment.viewModel.state.tabsSetup) {
                            AppLogger.log("setupTabLayout -> 3-1 Tabpos :" + tab?.position)

                            if (tab != null && tab.position == 1) {
                                // Only selecting the locked tab pushes the switch event, and
                                // returning to tab 0 sets nothing.
                                fragment.viewModel.tabSwitchEvent.value = true
                            }

                            // The first selection after setup only sets tabSelectedBefore, and
                            // every later one logs three events. For example, a second selection
                            // of tab 1 logs M_home_screen_locked_button_click,
                            // Home_locked_click_99 and D_hm_tab_locked.
                            if (fragment.tabSelectedBefore) {
                                val marketEventName = when (tab?.position) {
                                    0 -> "M_home_screen_unlocked_button_click"
                                    1 -> "M_home_screen_locked_button_click"
                                    else -> null
                                }

                                val p01EventName = when (tab?.position) {
                                    0 -> "Home_unlocked_click_99"
                                    1 -> "Home_locked_click_99"
                                    else -> null
                                }

                                val designEventName = when (tab?.position) {
                                    0 -> "D_hm_tab_unlocked"
                                    1 -> "D_hm_tab_locked"
                                    else -> null
                                }

                                marketEventName?.let { logMarketEvent(it, it) }
                                p01EventName?.let { logP01MarketEvent(it, it) }
                                designEventName?.let { logDesignEvent(it, it) }
                            } else {
                                fragment.tabSelectedBefore = true
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // The configuration lambda sets nothing, so after attach() populates the tabs from the
            // pager, the titles for positions 0 and 1 are applied again below.
            TabLayoutMediator(fragment.binding.tblayout, fragment.binding.viewPager) { _, _ -> }.attach()

            val unlockedName = activity.resources.getString(R.string.unlocked_apps)
            val lockedName = activity.resources.getString(R.string.locked_apps)

            val unlockedTitle = fragment.tabTitle(unlockedName)
            val lockedTitle = fragment.tabTitle(lockedName)

            fragment.binding.tblayout.getTabAt(0)?.setText(unlockedTitle)
            fragment.binding.tblayout.getTabAt(1)?.setText(lockedTitle)

            // The flag is set once and never cleared here, so later invocations only log and keep
            // the listener's analytics path enabled.
            if (fragment.viewModel.state.tabsSetup) {
                AppLogger.log("setupTabLayout -> 4")
            } else {
                AppLogger.log("setupTabLayout -> 5")

                fragment.viewModel.state.tabsSetup = true
            }
        } catch (e: IllegalStateException) {
            // On failure, tabs, the listener or the mediator may already be in place, and
            // tabsSetup stays unchanged if it was not yet reached.
            AppLogger.log("Exception -> setTabLayout ${e.message}")
        } catch (e2: Exception) {
            AppLogger.log("Exception -> setTabLayout ${e2.message}")
        }
    }
}
