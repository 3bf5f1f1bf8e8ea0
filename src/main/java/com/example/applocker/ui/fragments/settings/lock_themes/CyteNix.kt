/*
 * Lets the user choose between a pin and a pattern lock tab, saves a theme choice into
 * LockPreferences, and then returns to the settings screen. When the view is created, the fragment
 * reads the stored lock type through the activity-scoped LockViewModel and highlights the matching
 * tab with selectTheme, which also sets tabPosition. The apply button writes the adapter's current
 * item and tabPosition into the prefs. Once that coroutine finishes, the fragment shows a toast
 * and navigates to settings with the item in a bundle.
 */
package com.example.applocker.ui.fragments.settings.lock_themes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.applocker.applock.apps.lock.fingerprint.locker.R

import databinding.FragmentLockThemesBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import themes.ThemeAdapter

import utils.LockPreferences
import utils.setOnSafeClickListener
import utils.withActivity

import viewmodel.LockViewModel

class CyteNix : Fragment() {

    private var binding : FragmentLockThemesBinding ?= null
    private var themeAdapter: ThemeAdapter?=null
    var lockPreferences : LockPreferences ?= null
    /**
     * Holds 0 for pin or 1 for pattern, as set by selectTheme; it is saved under "tabTypes" when a
     * theme is applied.
     */
    private var tabPosition = DEFAULT_TAB
    /**
     * The ownerProducer scopes the ViewModel to the host activity, so this fragment shares one
     * instance with the activity's other fragments.
     */
    private val viewModel : LockViewModel by viewModel(ownerProducer = { activity as ViewModelStoreOwner })

    var selectedTheme : String = "Pin"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentLockThemesBinding.inflate(inflater, container, false)
        return binding?.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lockPreferences = viewModel.repository.lockPreferences

        // If lockPreferences is null, the comparison is false, so the pattern tab is highlighted.
        if (lockPreferences?.isPinType() == true){
            selectTheme("Pin")
        }else {
            selectTheme("Pattern")
        }

        // The callback is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed; any exception thrown while navigating is swallowed.
        withActivity { mAct ->
            (mAct as? FragmentActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                try {
                    findNavController().navigate(R.id.settingsFragment)
                }catch (_:Exception){
                }
            }
        }

        binding?.apply {
            applyTheme.setOnClickListener {
                lifecycleScope.launch(Dispatchers.Main){
                    // When no current item exists, the stored values fall back to false for
                    // "IsThemeApplied" and R.drawable.penguin for "Theme".
                    lockPreferences?.prefs!!.putBoolean("IsThemeApplied", themeAdapter?.currItem?.isThemeApplied?:false)
                    lockPreferences?.prefs!!.putInt("Theme", themeAdapter?.currItem?.wallpaperId?:R.drawable.penguin)
                    lockPreferences?.prefs?.putInt("tabTypes", tabPosition)

                }.invokeOnCompletion{
                    // The completion handler is not guaranteed to run on the main thread, so it
                    // relaunches on Main before showing the toast and navigating; it runs only
                    // after the three writes.
                    lifecycleScope.launch(Dispatchers.Main) {
                        Toast.makeText(requireContext(), "The selected theme has applied to the app lock screen.", Toast.LENGTH_SHORT).show()
                        val bun= Bundle().apply {
                            // The current item is passed to settingsFragment under
                            // "selectedTheme"; it is null when the adapter has no current item.
                            putParcelable("selectedTheme",themeAdapter?.currItem)
                        }
                        findNavController().navigate(R.id.settingsFragment,bun)
                    }
                }

            }

            backBtn.setOnClickListener {
                findNavController().navigate(R.id.settingsFragment)
            }

            pinBtn.setOnSafeClickListener {
               selectTheme("Pin")
            }

            patternBtn.setOnSafeClickListener {
                selectTheme("Pattern")
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        const val DEFAULT_TAB = 0
    }


    /**
     * Any string other than "Pin" or "Pattern" updates selectedTheme but leaves tabPosition and
     * the views unchanged. The colors are resolved against the activity that withActivity passes
     * in as mAct.
     */
    fun selectTheme(themeType: String) {
        withActivity { mAct ->
            selectedTheme = themeType
            val isPinSelected = selectedTheme == "Pin"
            val isPatternSelected = selectedTheme == "Pattern"
            binding?.apply {
                if (isPinSelected) {
                    // For example, selecting "Pin" sets tabPosition to 0, gives the pin tab the
                    // indicator background and blue text, and grays out the pattern tab.
                    tabPosition = 0
                    pinSelecImage.setImageResource(R.drawable.ic_pin_selec)
                    patternSelecImage.setImageResource(R.drawable.ic_pattern_unselector)
                    pinCode.setTextColor(ContextCompat.getColor(mAct, R.color.blue))
                    patternCode.setTextColor(
                        ContextCompat.getColor(mAct, R.color.unselected_textColor)
                    )
                    pinBtn.setBackgroundResource(R.drawable.tab_indicator_bkg)
                    patternBtn.setBackgroundResource(android.R.color.transparent)
                } else if (isPatternSelected) {
                    tabPosition = 1
                    pinSelecImage.setImageResource(R.drawable.ic_pin_unselector)
                    patternSelecImage.setImageResource(R.drawable.ic_pattern_selc)
                    patternCode.setTextColor(ContextCompat.getColor(mAct, R.color.blue))
                    pinCode.setTextColor(
                        ContextCompat.getColor(mAct, R.color.unselected_textColor)
                    )
                    patternBtn.setBackgroundResource(R.drawable.tab_indicator_bkg)
                    pinBtn.setBackgroundResource(android.R.color.transparent)
                }
            }
        }
    }


}
