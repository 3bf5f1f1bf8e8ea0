/*
 * Reacts to the auto-start switch from inside the fragment's activity. It shows the
 * don't-clear-recents dialog, whose callback reveals the keep-running row and stores
 * do_not_kill_app, and then checks permissions.
 */
package com.example.applocker.ui.fragments.dashboard

import app.dialogs.showDontClearRecentDialog
import app.dialogs.showView
import app.dialogs.withFragmentActivity

internal class AutoStartSwitchListener(
    private val fragment: DashboardFragment
) : Function1<Boolean, Unit> {

    override fun invoke(isSwitchView: Boolean) {

        fragment.withFragmentActivity { activity ->

            activity.showDontClearRecentDialog(
                {
                    fragment.binding.llKeepRunning.showView()
                    fragment.tinyDb.putBoolean("do_not_kill_app", true)

                }
            )

            // Both branches call checkPermissions with false. Only a true value also stores
            // autoStart, and a false value never clears an earlier true.
            if (isSwitchView) {
                fragment.tinyDb.putBoolean("autoStart", true)
                fragment.checkPermissions(false, activity)


            } else {
                fragment.checkPermissions(false, activity)

            }


        }
    }
}
