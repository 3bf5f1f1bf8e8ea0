/*
 * Wraps a Play Core flexible in-app update request as a no-argument function, so it can be handed
 * over and run later.
 */
package com.example.applocker.ui.activity

import android.app.Activity
import android.content.IntentSender

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType


internal class AppUpdateAction(
    val mainActivity: MainActivity,
    private val activity: Activity,
    private val updateInfo: AppUpdateInfo
) :
    () -> Unit {
    /**
     * Uses MainActivity's update manager and request code; nothing happens if the manager is null,
     * and a SendIntentException is only printed.
     */
    override fun invoke() {
        try {
            mainActivity.appUpdateManager?.startUpdateFlowForResult(
                updateInfo,
                AppUpdateType.FLEXIBLE,
                activity,
                mainActivity.updateRequestCode
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }
}
