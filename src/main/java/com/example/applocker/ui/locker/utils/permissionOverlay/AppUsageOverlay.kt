package com.example.applocker.ui.locker.utils.permissionOverlay

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.listeners.ViewClickListener
import com.applocker.applock.apps.lock.fingerprint.locker.R

/**
 * Translucent hint started on top of a system access screen (usage access, display over other
 * apps, notification access): tells the user which switch to turn on; its button closes it.
 */
class AppUsageOverlay : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_usage_overlay)
        findViewById<android.view.View>(R.id.overlay_close_btn).setOnClickListener(ViewClickListener(this, 1))
    }
}
