/*
 * Shows the app-language picker, with an optional native ad card. onCreate sets up edge-to-edge
 * drawing and the status bar colour through a shared StatusBarSetup, stores the view model's
 * preferences, and registers a back handler. onViewCreated reads the "isOldUser" argument, finds
 * the ad views and posts LanguageListSetup. LanguageListSetup builds the list from two parallel
 * string arrays, marks the entry whose code matches the current locale and copies that entry into
 * languageCode, languageName and selectedIndex. For old users the ad waits on the adLoaded
 * LiveData; for other users updateNativeAd runs at once and relies on preferences having been set
 * in onCreate.
 */
package com.example.applocker.ui.fragments

import adapters.LanguageAdapter
import analytics.Analytics
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.model.GenericModel
import com.google.android.gms.ads.nativead.NativeAdView
import databinding.LanguageSelectionBinding
import injection.resolveViewModel
import language.BackNavigationSetup
import language.SelectLanguageClickListener
import logging.DebugLog
import unnamed.LocaleHelper
import utils.EntitlementStore
import utils.NativeAdPopulator
import utils.enableEdgeToEdge
import utils.isOnline
import utils.setStatusBarColor
import utils.withActivity
import viewmodel.AppSettingsViewModel

class LanguageSelection : Fragment() {
    var selectedIndex: Int = 0
    var binding: LanguageSelectionBinding? = null
    var languageNavAd: CardView? = null
    var adNativeView: NativeAdView? = null
    var oldUser = false
    companion object {
        private const val DEFAULT_INDEX = 0

        // Shows the loaded native ad, only while the device is online
        fun updateNativeAd(languageFragment: LanguageSelection) {
            // When the device is offline it returns before touching the card, so the card keeps
            // the visibility it has in the layout.
            if (languageFragment.context?.isOnline() != true) return
            DebugLog.info("languageAd  1")
            if (languageFragment.viewModel.settings.nativeAd != null) {
                languageFragment.viewModel.settings.nativeAd?.let {
                    languageFragment.adNativeView?.let { nativeView ->
                        NativeAdPopulator.populate(nativeView, it, languageFragment.preferences!!)

                    }
                    // The card is shown whenever an ad exists, even if the ad view was not found.
                    languageFragment.languageNavAd?.visibility = View.VISIBLE
                    DebugLog.info("languageAd 2, $it")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.withActivity(StatusBarSetup.INSTANCE)
        // Assigned in onCreate, before any view exists, so the ad code that runs later can read
        // it.
        preferences = viewModel.settings.preferences

        // Passing the fragment as the lifecycle owner keeps the callback active only while the
        // fragment is started and removes it when the fragment is destroyed; because it is created
        // enabled, it replaces the default back behaviour.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                DebugLog.info("TAG, onResume: selection- $view")
                this@LanguageSelection.withActivity(BackNavigationSetup(this@LanguageSelection))
            }
        })
    }

    /**
     * The private constructor means only the single stateless INSTANCE is ever used.
     */
    private class StatusBarSetup private constructor() : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            activity.enableEdgeToEdge()
            activity.setStatusBarColor(R.color.app_main_background_color, activity).also { Analytics.logEvent("Language_screen", "shown") }
        }

        companion object {
            val INSTANCE: StatusBarSetup = StatusBarSetup()
        }
    }

    var preferences: EntitlementStore? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view1: View = inflater.inflate(R.layout.language_selection, container, false)
        val binding1 = LanguageSelectionBinding.bind(view1)
        binding = binding1
        return view1
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.info("checkOldUser, LanguageSelection onDestroy")
    }

    var startTime = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there are no arguments, or the key is missing, the user is treated as new.
        arguments?.let { oldUser = it.getBoolean("isOldUser", false) }
        languageNavAd = view.findViewById<CardView>(R.id.language_nav_ad)
        adNativeView = view.findViewById<NativeAdView>(R.id.adMob_NativeView)

        try {

            // Posting delays the list setup until the view has been attached and laid out.
            view.post { this.withActivity(LanguageListSetup(this@LanguageSelection)) }

        } catch (e: Exception) {
            DebugLog.info("LanguageFragment, " + e.message)
        }
    }

    // Fills the language list and marks the current app language
    private class LanguageListSetup(private val selection: LanguageSelection) : (Activity) -> Unit {
        override fun invoke(activity: Activity) {

            if (selection.oldUser) {
                val observer = NativeAdObserver(selection)
                // The observer is tied to the view lifecycle, so it stops getting adLoaded values
                // once the view is destroyed.
                selection.viewModel.settings.adLoaded.observe(selection.viewLifecycleOwner) { observer(it) }
            } else
                updateNativeAd(selection)

            val languageNames: Array<String> = selection.resources.getStringArray(R.array.appLanguages)
            val languageCodes: Array<String> = selection.resources.getStringArray(R.array.appLanguageCodes)
            // If the current language is not in the codes array, indexOf gives -1: no item is
            // marked, and the fields keep their defaults "en", "" and 0.
            val currentPosition: Int = languageCodes.indexOf(LocaleHelper.getLanguage(activity))
            val languageList: ArrayList<GenericModel> = ArrayList<GenericModel>()

            languageNames.withIndex().forEach {
                // Names and codes are paired by position, so the codes array must be at least as
                // long as the names array.
                val languageCode: String = languageCodes[it.index]
                languageList.add(
                    GenericModel(it.value, languageCode, currentPosition == it.index)
                )

                if (currentPosition == it.index) {
                    selection.languageCode = languageCodes[it.index]
                    selection.languageName = it.value
                    selection.selectedIndex = currentPosition
                }

            }

            val listener: LanguageItemSelectListener = LanguageItemSelectListener(languageList, selection)
            val adapter: LanguageAdapter = LanguageAdapter(languageList, listener)
            with(selection) {
                binding?.let {
                    it.rvLanguages?.let {
                        it.layoutManager = LinearLayoutManager(activity)
                        it.adapter = adapter
                    }
                    // Inside with(selection), this refers to the fragment, not the activity.
                    it.selectLanguage?.setOnClickListener(SelectLanguageClickListener(this, activity))
                }
            }

            // It scrolls only when the selected index is above 6; for example, index 9 scrolls to
            // position 9, while index 4 leaves the list at the top.
            if (selection.selectedIndex > 6) selection.binding?.rvLanguages?.scrollToPosition(selection.selectedIndex)


        }
    }

    var loadDelay: Int = 1000

    /**
     * The default stays in place unless the current locale matches an entry in the list.
     */
    var languageCode: String = "en"

    var languageName: String = ""

    /**
     * Resolved lazily on first read, in onCreate, with the host activity passed as the owner
     * provider.
     */
    val viewModel: AppSettingsViewModel by lazy(LanguageSelection.ViewModelInitializer(this, LanguageSelection.ActivityProvider(this)))

    // Supplies the host activity as the owner of the view model
    private class ActivityProvider(
            private val fragment: Fragment,
    ) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner = fragment.activity as ViewModelStoreOwner
    }

    private class ViewModelInitializer(
            private val fragment: Fragment,
            private val activityProvider: () -> ViewModelStoreOwner,
    ) : () -> AppSettingsViewModel {
        override fun invoke(): AppSettingsViewModel =
            resolveViewModel(fragment, AppSettingsViewModel::class, activityProvider)
    }
}
