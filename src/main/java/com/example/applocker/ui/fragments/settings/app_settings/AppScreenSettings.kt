/*
 * Shows a searchable list of apps and passes the app a user taps to the view model for its screen
 * settings. Typing in the search field rebuilds filteredApps from allApps and hands it to the
 * adapter together with selectedPosition, which is then reset to -1. A main-thread handler reveals
 * the list after a short delay. The back button, the close button and system back all go through
 * handleBackPress, which closes an open search before it leaves the screen.
 */
package com.example.applocker.ui.fragments.settings.app_settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import utils.hideKeyboard
import utils.showKeyboard
import logging.DebugLog
import databinding.AppScreenSettingsBinding
import adapters.AppsAdapter
import base.BaseFragment
import java.util.Locale

class AppScreenSettings : BaseFragment(), AppsAdapter.OnItemClickListener {

    lateinit var binding: AppScreenSettingsBinding
    lateinit var myAdapter: AppsAdapter
    /**
     * allApps is the full source list. filteredApps is cleared and refilled in place on every text
     * change, then handed to the adapter.
     */
    var allApps : ArrayList<Apps> = arrayListOf()
    var filteredApps : ArrayList<Apps> = arrayListOf()

    var searchQuery = ""
    private var isSearchOpen = false
    /**
     * -1 means nothing is selected. onAppClick sets this value, the next setData call receives it
     * once, and then it goes back to -1.
     */
    var selectedPosition: Int = -1
    /**
     * Tied to the main looper so that delayedTask touches views on the UI thread.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    lateinit var delayedTask: Runnable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AppScreenSettingsBinding.inflate(inflater, container, false)
        DebugLog.log("AppLockTag : onCreateView")
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending post, including delayedTask, so it cannot run after
        // the fragment is destroyed.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        binding.searchView.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            searchCloseBtn.setOnClickListener {
                handleBackPress()
            }

            backBtn.setOnClickListener {
                handleBackPress()
            }

            searchBtn.setOnClickListener {
                // Closing clears the text, which fires onTextChanged with an empty query and
                // restores the full list.
                if (isSearchOpen) {
                    isSearchOpen = false
                    searchView.text?.clear()
                    searchContainer.visibility = View.GONE
                    searchBtn.visibility = View.VISIBLE
                    searchView.hideKeyboard()
                } else {

                    // Opening the search resets the adapter to the unfiltered allApps before any
                    // text is typed.
                    myAdapter.setData(this@AppScreenSettings, allApps, selectedPosition)
                    selectedPosition = -1
                    isSearchOpen = true
                    searchContainer.visibility = View.VISIBLE
                    searchBtn.visibility = View.GONE
                    searchView.showKeyboard()
                }
            }

            searchView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        filteredApps.clear()
                        // Both the query and each name are lowercased with the default locale, so
                        // matching ignores case: "Ma" matches "Gmail" because "gmail" contains
                        // "ma".
                        searchQuery = s.toString().lowercase(Locale.getDefault())

                        if (searchQuery.isNotEmpty()) {
                            searchCloseBtn.visibility = View.VISIBLE
                            for (app in allApps) {
                                if (app.name.lowercase(Locale.getDefault()).contains(searchQuery)) {
                                    filteredApps.add(app)
                                }
                            }
                            myAdapter.setData(this@AppScreenSettings, filteredApps, selectedPosition)
                            selectedPosition = -1
                        }else{
                            searchCloseBtn.visibility = View.GONE
                            filteredApps.clear()
                            filteredApps.addAll(allApps)
                            myAdapter.setData(this@AppScreenSettings, filteredApps, selectedPosition)
                            selectedPosition = -1

                        }
                        // The empty layout shows only when no app matches, and its title switches
                        // to the no-apps-found text. Otherwise the title is reset for later use.
                        if(filteredApps.isNotEmpty()) {
                            emptyLayout.visibility = View.GONE
                            recyclerAppScreenSettings.visibility = View.VISIBLE
                            emptyLayoutTitle.text = getString(R.string.no_app_locked_yet)
                        } else {
                            emptyLayout.visibility = View.VISIBLE
                            recyclerAppScreenSettings.visibility = View.GONE
                            emptyLayoutTitle.text = getString(R.string.no_apps_found)
                        }
                    }catch (e:Exception){
                        DebugLog.debug("AppScreenSettings onTextChange: $")
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
        // Hides the progress spinner and the empty layout and shows the list once DEFAULT_ORDER
        // milliseconds have passed.
        delayedTask = Runnable {
            this@AppScreenSettings.binding.apply {
                emptyLayout.visibility = View.GONE
                progressCircular.visibility = View.GONE
                recyclerAppScreenSettings.visibility = View.VISIBLE
            }
        }
        handler?.postDelayed(delayedTask, DEFAULT_ORDER.toLong())


        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed, and system back then goes through handleBackPress.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                DebugLog.debug("onBackPressed called AppScreenSettings")
                handleBackPress()
            }
        })
    }

    /**
     * Sets isFromInterstitial on every call, then either closes the search or navigates up.
     * Setting empty text triggers the text watcher, which restores the full list.
     */
    fun handleBackPress() {
        vm.appState.isFromInterstitial = true
        if (isSearchOpen) {
            isSearchOpen = false
            binding.searchView.setText("")
            binding.searchContainer.visibility = View.GONE
            binding.searchBtn.visibility = View.VISIBLE
            binding.searchView.hideKeyboard()
        } else {
            findNavController().navigateUp()
        }
    }

    override fun onAppClick(position: Int, app: Apps) {

        // The click counts only if more than debounceDelay has passed since lastClickTime,
        // measured with elapsedRealtime so that wall-clock changes do not affect it.
        val currentTime = SystemClock.elapsedRealtime()

        // lastClickTime and debounceDelay come from BaseFragment
        if (currentTime - lastClickTime > debounceDelay){
            // Without the permission flag, the package name is saved on the view model and the
            // permission dialog is shown instead of any update.
            if (prefsHelper.getBoolean("isPermissionSet")) {
                selectedPosition = position
                DebugLog.debug("getAllData 2 packageName: ${app.packageName}, ${app.keepScreenOn}, ${app.screenBrightness}")
                // The update is posted to the view's queue. If the view is null, the safe call
                // skips the post entirely.
                view?.post {
                    vm.updateAppSettings(app.packageName, app.keepScreenOn, app.screenBrightness)
                    onUpdateCalled(app)
                }
            } else {
                vm.currentPackageName = app.packageName
                showPermissionDialog()
            }
        }
    }

    companion object{
        /**
         * Delay in milliseconds before delayedTask reveals the list, so 500 ms.
         */
        private const val DEFAULT_ORDER: Int = 500
    }
}
