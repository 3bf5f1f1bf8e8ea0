/*
 * Runs the app-lock tutorial screen: it inflates the layout, starts a countdown timer, and wires
 * the uninstall-prevention switch and the Lock, Done and Skip buttons. updateLockButton recounts
 * locked apps from the adapter and restyles the Lock button. A callback stored on AppHelper later
 * applies the choices: it can lock the package installer, writes lock status through the locker
 * view model, sets mainLock and navigates on. onDestroy cancels the timer.
 */
package com.example.applocker.ui.fragments.onboarding

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.intruder.BaseFunctionsFragment
import app.ui.camouflage.ClickDispatcher
import com.applocker.applock.apps.lock.fingerprint.locker.R
import app.ui.binding.TutorialBinding
import app.screencontrol.MultiClickListener
import app.ads.config.Repository
import app.onboarding.ui.AppListAdapter
import app.onboarding.ui.SetBackgroundLambda
import app.onboarding.ui.TutorialCountDownTimer
import app.onboarding.ui.TutorialLockCheckedListener
import app.onboarding.ui.TutorialNavigateLambda
import app.onboarding.ui.TutorialPreventClickListener
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import app.viewmodels.LockerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

@OptIn(KoinInternalApi::class)
class TutorialFragment : BaseFunctionsFragment(), KoinComponent {
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Assigned in onCreateView and null before that.
     */
    var binding: TutorialBinding? = null
    /**
     * While this is null, updateLockButton changes nothing and the pending callback passes null to
     * updateLockStatus.
     */
    var adapter: AppListAdapter? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * Count of adapter apps with isLocked set; updateLockButton recomputes it.
     */
    var lockedCount = 0
    /**
     * Resolved on first access without locking, so it should only be read from one thread. Its
     * store comes from the host activity, so it is shared with other fragments that resolve it the
     * same way.
     */
    val lockerViewModel: LockerViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelProviderLambda(this, ActivityProvider(this))
    )
    /**
     * Resolved when the fragment object is constructed, not when it is attached.
     */
    val preferences: Repository = getKoinScope().get()

    companion object {
        const val INITIAL_STATE = 0

        // Example: three apps with isLocked true give "Lock (3)" and the blue style, while none
        // give "Lock (0)" and the disabled style. Any exception, such as requireContext throwing
        // on a detached fragment, is logged and swallowed.
        fun updateLockButton(fragment: TutorialFragment) {
            with(fragment) {
                try {
                    binding?.let { bind ->
                        val allApps = adapter?.apps
                        // With no adapter or app list, lockedCount and the button keep their
                        // previous state.
                        if (allApps != null) {
                            lockedCount = allApps.filter {
                                it.isLocked
                            }.size

                            binding?.bntLock?.text = "Lock ($lockedCount)"

                            // Greyed-out button while no app is selected
                            if (lockedCount == 0) {
                                bind.bntLock.background = ContextCompat.getDrawable(requireContext(), R.drawable.disable_hide_btn)
                                bind.bntLock.setTextColor(ContextCompat.getColor(requireContext(), R.color.disable_hide_text_color))
                            } else {
                                bind.bntLock.background = ContextCompat.getDrawable(requireContext(), R.drawable.blue_btn_background)
                                bind.bntLock.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                            }
                        }
                    }

                } catch (e: Exception) {
                    timber.log.Timber.d("Exception: $e")
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_tutorial, container, false)
        binding = TutorialBinding.bind(rootView)
        timber.log.Timber.d("AppLockTag : onCreateView")
        try {
            // A failure here is only logged, so the view is still returned.
            withFragmentActivity(SetBackgroundLambda)
        } catch (e: Exception) {
            timber.log.Timber.d("splash exception, onCreate")
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        timber.log.Timber.d("AppLockTag : onDestroy")
        // Stops the timer started in onViewCreated so its ticks end with the fragment.
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timber.log.Timber.d("AppLockTag -> IS_MAIN_LOCK_OPEN:" + tinyDb.getBoolean("mainLock"))

        // Stored before the timer and listeners are created.
        tinyDB = viewModel.repository.tinyDb
        // start() returns the timer itself, so the running instance is kept for cancellation in
        // onDestroy.
        countDownTimer = TutorialCountDownTimer(this).start()
        binding?.let { bind ->

            bind.uninstallPreventSwitch.setOnCheckedChangeListener(
                TutorialLockCheckedListener(
                    this,
                    bind
                )
            )

            bind.bntDone.setOnClickListener(TutorialPreventClickListener(this, bind))
            bind.bntLock.setOnClickListener(MultiClickListener(this, 2))
            bind.btnSkip.setOnClickListener(ClickDispatcher(this, 1))

        }




        // Stored on AppHelper, so it runs only when another component invokes it, and it keeps a
        // reference to this fragment. Any exception inside is discarded, and in that case mainLock
        // is not set and navigation does not happen.
        AppHelper.pendingCallback = {
            timber.log.Timber.d("AppLockTag : removeTutorial callback")
            Log.d("TestRelease", "removeTutorial: called")
            try {
                // Comparing with true treats a null binding or switch as unchecked.
                if (binding?.uninstallPreventSwitch?.isChecked == true) {
                    // Uninstall prevention also locks the package installer
                    val allApps = adapter?.apps
                    if (allApps != null) {
                        // Takes the first app with that package name; if none is in the list, no
                        // extra app is locked.
                        val apps = allApps.find {
                            it.packageName == "com.google.android.packageinstaller"
                        }
                        apps?.isLocked = true
                    }

                    lockerViewModel.run {
                        // Receives the whole list, unlocked apps included.
                        updateLockStatus(allApps)
                    }
                } else {
                    val allApps = adapter?.apps
                    lockerViewModel.run {
                        updateLockStatus(allApps)
                    }
                }

                // Written only after updateLockStatus returns, so an exception there skips it.
                tinyDb.putBoolean("mainLock", true)
                timber.log.Timber.d("walawalawala: 6")

                // Navigation comes last, after the lock status and mainLock have been written.
                withFragmentActivity(TutorialNavigateLambda(this))
            } catch (e: Exception) {
            }
        }
    }
}
