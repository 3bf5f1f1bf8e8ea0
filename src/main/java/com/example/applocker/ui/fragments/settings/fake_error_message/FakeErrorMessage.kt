/*
 * A settings screen with a switch that stores the "fakeError" flag in app preferences and shows or
 * hides an animation view to match it. An analytics event is logged when the fragment is created.
 * Once the view exists, the switch and the animation are set from the stored flag, both right away
 * and again from an IO coroutine that hands its result back to the main thread. Toggling the
 * switch writes the flag and updates the animation. One button removes the fragment; the back
 * button opens the system's manage-all-applications settings when an activity can handle that
 * intent.
 */
package com.example.applocker.ui.fragments.settings.fake_error_message

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import databinding.FragmentFakeErrorMessageBinding
import extensions.withActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FakeErrorMessage : BaseFragment() {

    lateinit var binding: FragmentFakeErrorMessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        withActivity {
            Analytics.logEvent("fake_message_shown","shown")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so it has to be assigned here before onViewCreated and the
        // listeners read it.
        binding = FragmentFakeErrorMessageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSharedViewModel().repository.dataSource.getData()
        binding.fakeSwitch.isChecked = getAppPreferences().getBoolean("fakeError")

        // Reads the flag off the main thread and switches to Main before touching the view; any
        // exception goes to Analytics.exceptionHandler.
        lifecycleScope.launch(Dispatchers.IO + Analytics.exceptionHandler) {
            val isEnabled = getAppPreferences().getBoolean("fakeError")
            withContext(Dispatchers.Main) {
                binding.animationView.visibility = if (isEnabled) View.VISIBLE else View.INVISIBLE
            }
        }
        // A synchronous check, so the animation shows at once without waiting for the coroutine
        // above.
        if (binding.fakeSwitch.isChecked) binding.animationView.visibility = View.VISIBLE

        // If edit(false) returns null, nothing is stored, but the animation view still changes.
        binding.fakeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                getAppPreferences().edit(false)?.putBoolean("fakeError",true)?.apply()
                binding.animationView.visibility = View.VISIBLE
            }
            else {
                getAppPreferences().edit(false)?.putBoolean("fakeError",false)?.apply()
                binding.animationView.visibility = View.GONE
            }

        }

        binding.fakeErrorBtn.setOnClickListener {
            removeThisFragmentWithAnim()
        }

        binding.backBtn.setOnClickListener {
            val intent = Intent(android.provider.Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS)
            val intentRecievers = activity?.packageManager?.queryIntentActivities(intent, 0)
            // When activity is null, intentRecievers is null and null != 0 passes this check;
            // activity?. then skips the start, but the animation is still made visible.
            if (intentRecievers?.size!=0) {
                activity?.startActivity(intent)
                binding.animationView.visibility = android.view.View.VISIBLE
            }

        }
    }

}
