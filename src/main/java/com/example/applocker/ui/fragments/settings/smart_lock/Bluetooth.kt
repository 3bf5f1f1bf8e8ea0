/*
 * Builds the Bluetooth settings screen: onCreateView inflates the binding, copies the "wifiName"
 * argument into wifiName and the bluetoothName label, then attaches click handlers to six buttons
 * before returning the root view.
 */
package com.example.applocker.ui.fragments.settings.smart_lock

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import b6.BluetoothCancelClickListener
import b6.BluetoothSaveClickListener
import g6.BluetoothWhenConnectedClickListener
import g6.BluetoothWhenDisconnectedClickListener
import j6.BluetoothNameClickListener
import q5.FragmentBluetoothBinding
import w5.BaseFragment

class Bluetooth : BaseFragment() {
    /**
     * Keeps its initial value when there are no arguments or the "wifiName" key is missing.
     */
    var wifiName = ""
    lateinit var binding: FragmentBluetoothBinding

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentBluetoothBinding.inflate(inflater, container, false)
        try {
            if (arguments != null) {
                // If arguments exist without "wifiName", the !! throws and the empty catch
                // swallows it, so the label keeps its layout text.
                wifiName = arguments?.getString("wifiName")!!
                binding.bluetoothName.text = wifiName
            }
        } catch (e: Exception) {}

        binding.backBtn.setOnClickListener {
            requireActivity().onBackPressed()
        }


        binding.bluetoothNameBtn.setOnClickListener(BluetoothNameClickListener())
        // Four handlers get this fragment plus an integer; the bluetoothName handler gets neither.
        binding.whenConnectedBtn.setOnClickListener(BluetoothWhenConnectedClickListener(this, 1))
        binding.saveBtn.setOnClickListener(BluetoothSaveClickListener(this, 2))
        binding.cancelBtn.setOnClickListener(BluetoothCancelClickListener(this, 1))
        binding.whenDisconnectedBtn.setOnClickListener(BluetoothWhenDisconnectedClickListener(this, 1))

        return binding.root
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
