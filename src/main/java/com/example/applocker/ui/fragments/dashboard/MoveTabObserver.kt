/*
 * When the tab-moved flag turns true, schedules DispatchTaskRunnable with code 5 on the main
 * looper after 800 ms.
 */
package com.example.applocker.ui.fragments.dashboard

import app.callbacks.DispatchTaskRunnable
import logging.AppLogger

internal class MoveTabObserver(
    private val fragment: DashboardFragment
) : Function1<Boolean, Unit> {

    override fun invoke(tabMoved: Boolean) {

        AppLogger.log("MoveTab, Observer")

    if (tabMoved)
    {
        val handler = android.os.Handler(android.os.Looper.getMainLooper())

        handler.postDelayed(DispatchTaskRunnable(fragment, 5), 800L)



        // Resetting the flag straight away lets a later true value schedule the task again.
        fragment.viewModel.tabMoved.value = false
        }

    }
}
