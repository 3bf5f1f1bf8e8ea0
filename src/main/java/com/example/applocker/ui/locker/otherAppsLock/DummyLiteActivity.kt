/*
 * Shows an empty placeholder screen in the lock flow. On creation it turns off the Repository's
 * isNativeEnabled, stores false under "mainLock" and logs a shown event. If ForegroundService
 * reports an overlay as pending, it turns native back on and finishes at once. It collects
 * configFlow through a collector bound to this activity. ForegroundService.isLockScreenVisible is
 * true from onResume until onDestroy.
 */
package com.example.applocker.ui.locker.otherAppsLock

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.manager.service.ForegroundService
import app.ads.config.Repository
import kotlinx.coroutines.launch
import logging.AppLogger.Companion.log as logger
import org.koin.android.ext.android.inject
import app.locker.popup.DummyLiteActivityCallbackCollector
import app.dialogs.logP01MarketEvent

class DummyLiteActivity : AppCompatActivity() {

    val settings: Repository by inject()

    /**
     * After super handles the back press, the home screen is launched in a new task, so the user
     * lands on the launcher rather than the app underneath; a failed launch is ignored.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(startMain)
        } catch (_: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger("DummyLiteActivity: onCreate")
        logger("PopupWindowActivity DummyLiteActivity: onCreate")
        // The orientation request comes before super.onCreate and is skipped only on API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dummy_lite)
        settings.isNativeEnabled = false
        settings.tinyDb.putBoolean("mainLock", false)
        logP01MarketEvent("M_Dummy_Activity_Shown", "M_Dummy_Activity_Shown")
        // The collector below is still launched even when finish() has just been called.
        if (ForegroundService.isOverlayPending) {
            settings.isNativeEnabled = true
            if (!isFinishing) {
                finish()
            }
        }

        // The collection is cancelled together with lifecycleScope when the activity is destroyed.
        lifecycleScope.launch {
            settings.configFlow.collect(DummyLiteActivityCallbackCollector(this@DummyLiteActivity))
        }

        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        logger("PopupWindowView: DummyLiteActivity onPause called")
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        logger("PopupWindowView: DummyLiteActivity onResume called")
        super.onResume()
        ForegroundService.isLockScreenVisible = true
    }

    override fun onDestroy() {
        logger("PopupWindowView: DummyLiteActivity onDestroy called")
        super.onDestroy()
        ForegroundService.isLockScreenVisible = false
    }
}
