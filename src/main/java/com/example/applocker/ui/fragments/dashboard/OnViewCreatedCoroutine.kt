/*
 * Runs the dashboard's view setup as a suspend function. It handles the progress bar first, which
 * may suspend for 500 ms, and everything after waits for that. It then starts the FPS check, posts
 * tab setup, attaches and initialises the pager, defers the enable-service layout and wires the
 * buttons to their action objects.
 */
package com.example.applocker.ui.fragments.dashboard

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.dashboard.ActivityDialogLambda
import app.dashboard.checkFpsCoroutine
import app.dashboard.ClickListenersLambda
import app.dashboard.TabSetupLambda
import app.dashboard.DashboardActionLambda
import app.dashboard.DashboardActivityAction
import app.dashboard.DashboardNavigateAction
import app.dashboard.DashboardRateLambda
import app.dashboard.EnableServiceClickLambda
import app.dashboard.ShowAdsAction
import app.applist.DashboardPagerAdapter
import app.dialogs.exceptionHandler
import app.dialogs.hideView
import app.dialogs.setOnClickAction
import app.dialogs.setOnViewClick
import app.dialogs.showView
import app.dialogs.withFragmentActivity
import app.screencontrol.MultiClickListener
import v8.GenericClickListener
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnViewCreatedCoroutine(private val fragment: DashboardFragment, private val activity: Activity) {

    suspend fun run() {
        val mainViewModel = fragment.appStateLazy.value

        // isLockedByDefault is cleared on its first true reading, so the bar flashes only on that
        // run and later runs just hide it.
        if (mainViewModel.isLockedByDefault.not()) {
            fragment.binding.progressBar.hideView()
        } else {

            // Briefly show the progress bar once after the lock screen was passed
            mainViewModel.isLockedByDefault = false
            fragment.binding.progressBar.showView()
            delay(500)
            fragment.binding.progressBar.hideView()
        }

        val dashboard = fragment
        AppLogger.log("CheckFPS dashboard: outside")

        // The FPS check runs only while isNewFpsTaken is false. It goes on the IO dispatcher, and
        // errors go to exceptionHandler.
        if (!dashboard.tinyDb.getBoolean("isNewFpsTaken")) {
            dashboard.lifecycleScope.launch(
                Dispatchers.IO + exceptionHandler
            ) { dashboard.checkFpsCoroutine() }
        }

        AppLogger.log("setupTabLayout -> 1 " + dashboard.viewModel.repository.isFirstLaunch)
        // Posting runs tab setup after the current pass. With no view, nothing is posted.
        dashboard.view?.post { dashboard.withFragmentActivity(TabSetupLambda(dashboard)) }

        val adapter = DashboardPagerAdapter(dashboard)
        dashboard.binding.viewPager.setAdapter(adapter)
        // A limit of 2 keeps two pages on each side of the current one alive.
        dashboard.binding.viewPager.setOffscreenPageLimit(2)
        dashboard.initPager()

        AppLogger.log("IS_FIRST_SELFIE_TAKEN  onViewCreated")
        // The enable-service layout is deferred 1000 ms through the fragment's handler.
        dashboard.handler.postDelayed({ dashboard.enableServiceLayout() }, 1000L)

        AppLogger.log("clickCheck : clickListener")

        dashboard.binding.imageCenter.setOnClickAction(ClickListenersLambda(dashboard))

        dashboard.binding.imageClose.setOnClickListener(GenericClickListener(dashboard, 2))

        val y = dashboard.binding

        y.vaultBtn.setOnClickAction(ShowAdsAction(dashboard))
        y.intruderBtn.setOnClickAction(DashboardActivityAction(dashboard))
        y.cyteNixBtn.setOnClickAction(DashboardActionLambda(dashboard))
        y.lockScreenAniamtion.setOnClickAction(DashboardRateLambda(dashboard))

        y.seeAllBtn.setOnClickAction(ActivityDialogLambda(dashboard))


        dashboard.binding.enableService.setOnViewClick(EnableServiceClickLambda(dashboard))

        dashboard.binding.llKeepRunning.setOnViewClick(DashboardNavigateAction(dashboard))



        dashboard.binding.imageLeft.setOnClickListener(MultiClickListener(dashboard, 1))

    }


}
