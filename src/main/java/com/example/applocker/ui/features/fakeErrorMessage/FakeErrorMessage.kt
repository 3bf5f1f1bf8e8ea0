/*
 * Settings screen for the fake error message feature. It fills a shared feature card with its
 * heading, details text and icon. It restores the switch from the stored "fakeError" flag, then
 * hands switch changes to FakeErrorCheckedChangeListener and back presses to ClickListener, both
 * built with this fragment.
 */
package com.example.applocker.ui.features.fakeErrorMessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.intruder.BaseFunctionsFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity
import databinding.FragmentFakeErrorMessageBinding
import listeners.ClickListener
import listeners.FakeErrorCheckedChangeListener

class FakeErrorMessage : BaseFunctionsFragment() {

    lateinit var binding: FragmentFakeErrorMessageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentFakeErrorMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.repository.dao.observeAllApps()

        // Bar colours are applied only when the host is MainActivity; any other host keeps its
        // current bars.
        activity?.let {
            if (it is MainActivity) {
                it.applyBarColors(R.color.Bg_Surface, R.color.navBarColor, false)
            }
        }

        binding.genericFakeView.headingText.text = getString(R.string.fake_error_message)
        binding.genericFakeView.detailsText.text = getString(R.string.a_fake_app_stopped_message_is_displayed_before_the_lock_screen_when_the_fake_alert_message_is_displayed_you_can_long_press_to_ok_button_to_return_to_the_lock_screen)
        binding.genericFakeView.ivFeature.setImageResource(R.drawable.ic_fake_error_message)

        // A missing "fakeError" key comes back as false, so the feature shows as off until it is
        // stored.
        binding.genericFakeView.enableSwitch.isChecked = tinyDb.getBoolean("fakeError")

        // Only the enabled case touches the animation and label; when off, the layout's own
        // defaults stay.
        if (binding.genericFakeView.enableSwitch.isChecked) {
            binding.animationView.visibility = View.VISIBLE
            binding.genericFakeView.enableText.text = getString(R.string.enable)
        }

        // The listener is attached after isChecked is restored, so restoring the saved state does
        // not fire a change callback.
        binding.genericFakeView.enableSwitch.setOnCheckedChangeListener(FakeErrorCheckedChangeListener(this))

        binding.backBtn.setOnClickListener(ClickListener(this, 0))
    }

}
