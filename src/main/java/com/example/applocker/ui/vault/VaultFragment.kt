/*
 * Shows the vault screen as a tabbed pager of media pages. onCreateView inflates the binding.
 * onViewCreated sets the activity's bar colors, installs the pager adapter and back button, then
 * links the tabs in a posted runnable. onDestroyView drops the binding, and onPause resets the
 * hideTabs flag held in vaultViewModel.
 */
package com.example.applocker.ui.vault

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ViewPagerTabsBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity
import com.google.android.material.tabs.TabLayoutMediator
import app.gallery.MediaPagerAdapter
import listener.BackClickListener
import logging.AppLogger
import app.permission.BaseVaultFragment

class VaultFragment : BaseVaultFragment() {

    private var binding: ViewPagerTabsBinding? = null

    private var tabHidden = false

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        AppLogger.instance.log("onCreateView")
        binding = ViewPagerTabsBinding.inflate(layoutInflater)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val logger = AppLogger.instance
        logger.log("onViewCreated")

        (activity as? MainActivity)?.applyBarColors(
            R.color.Bg_Surface,
            R.color.navBarColor,
            false
        )

        val adapter = MediaPagerAdapter(this)
        binding?.pager?.adapter = adapter
        // Keeps up to two pages on each side of the current one alive, so nearby pages are not
        // rebuilt when swiping.
        binding?.pager?.offscreenPageLimit = 2
        binding?.imageView?.setOnClickListener(BackClickListener(this@VaultFragment))

        logger.info("setupTabLayout -> vault ")

        // Tabs are linked to the pager once the view has been laid out.
        view.post {
            // The binding is null if the view was destroyed before this runnable ran; both early
            // returns then skip linking.
            val tabs = binding?.tabLayout ?: return@post
            val pager = binding?.pager ?: return@post
            // The empty configure callback sets no tab text or icons.
            TabLayoutMediator(tabs, pager) { _, _ -> }.attach()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.instance.info("observerTabHide -> destroy ")
        // Clearing the binding stops the fragment from holding views after they are destroyed.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Every pause sets hideTabs back to false, so a hidden-tabs state does not outlast this
        // screen.
        vaultViewModel.hideTabs.value = false
    }

}
