/*
 * Builds the Wi-Fi smart-lock screen from a view binding, fills its labels from the fragment
 * arguments and attaches a listener holding this fragment to each button. The "fragmentAction"
 * argument picks between showing a saved rule and showing only a network name.
 */
package com.example.applocker.ui.fragments.settings.smart_lock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.applovin.impl.du
import j6.WifiLockBackClickListener
import j6.WifiLockCancelClickListener
import j6.WifiLockSaveClickListener
import j6.WifiLockWifiNameClickListener
import q5.FragmentWifiLockBinding
import w5.BaseFragment
import y5.WifiLockClickListener

class WifiLock : BaseFragment() {
    /**
     * Set only on the non-update path; stays empty when a saved rule is shown.
     */
    var wifiName = ""

    lateinit var binding: FragmentWifiLockBinding

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment framework.
        binding = FragmentWifiLockBinding.inflate(inflater, container, false)

        // Only the exact value "update_smart_lock" fills all three labels; any other or absent
        // action takes the else branch.
        if (arguments?.getString("fragmentAction") == "update_smart_lock") {
            binding.wifiName.text = arguments?.getString("lastWifiName")
            binding.whenConnected.text = arguments?.getString("wifiWhenConnected")
            binding.whenDisconnected.text = arguments?.getString("wifiWhenDisconnected")

        } else {
            // A missing "wifiName", or null arguments, makes the non-null assertion throw
            // NullPointerException.
            wifiName = arguments?.getString("wifiName")!!
            binding.wifiName.text = wifiName
        }
        
        binding.apply {
            backBtn.setOnClickListener(WifiLockBackClickListener(this@WifiLock, 0))
            wifiNameBtn.setOnClickListener(WifiLockWifiNameClickListener(this@WifiLock))
            whenConnectedBtn.setOnClickListener(WifiLockClickListener(this@WifiLock, 2))
            whenDisconnectedBtn.setOnClickListener(du(this@WifiLock, 2))
            saveBtn.setOnClickListener(WifiLockSaveClickListener(this@WifiLock, 0))
            cancelBtn.setOnClickListener(WifiLockCancelClickListener(this@WifiLock))

        }


        return binding.root
    }

}
