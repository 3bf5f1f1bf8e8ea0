/*
 * Hosts the vault share screen: it inflates the vault layout, tints the status bar with the
 * surface color, and hands the launching Intent to the shared view model's intentData. Any later
 * Intent delivered to the running instance goes to the same holder, so screens reading it see the
 * newest share.
 */
package com.example.applocker.ui.vault.intentShare

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import b9.ActivityVaultBinding
import cc.IntentShareViewModel
import com.applocker.applock.apps.lock.fingerprint.locker.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import zb.LifecycleUtils

class VaultActivity : AppCompatActivity() {

   val viewModel: IntentShareViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVaultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.apply {
            statusBarColor = ContextCompat.getColor(this@VaultActivity, R.color.Bg_Surface)
            // Light-bar flags darken the status and navigation bar icons for the day theme; in
            // night mode 0 clears them so the icons stay light.
            decorView.systemUiVisibility = if (!LifecycleUtils.isNightMode(this@VaultActivity)) {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                0
            }
        }
        intent?.let { it1 -> viewModel.intentData.setIntent(it1) }
        LifecycleUtils.applyInsets(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            viewModel.intentData.setIntent(it)
        }
    }


}
