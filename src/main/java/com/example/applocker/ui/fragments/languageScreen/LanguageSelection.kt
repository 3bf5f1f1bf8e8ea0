/*
 * Shows the language picker screen: onCreate takes the TinyDb store from the activity-scoped
 * MainViewModel, and onCreateView inflates the language_selection layout and binds it.
 * onViewCreated sets the bar colors, fills flagResources with flag drawables, then passes this
 * fragment and the binding to LanguageListSetup through withFragmentActivity. onDestroy releases
 * the banner ad through removeBannerView.
 */
package com.example.applocker.ui.fragments.languageScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity
import com.google.android.gms.ads.AdView
import app.ui.binding.ShimmerListBinding
import app.dialogs.withFragmentActivity
import app.ui.language.LanguageListSetup
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import storage.TinyDb
import app.viewmodels.MainViewModel

class LanguageSelection : Fragment() {
    companion object {
        /**
         * List index used as the starting selection, so the first entry of flagResources.
         */
        const val INITIAL_POSITION = 0
    }

    /**
     * Stays null until onCreateView binds the inflated root, so every use goes through a null
     * check.
     */
    var binding: ShimmerListBinding? = null
    /**
     * Scoped to the hosting activity, so this fragment shares one MainViewModel instance with the
     * activity.
     */
    private val viewModel: MainViewModel by activityViewModel()
    var languageStore: TinyDb? = null
    var selectedIndex = INITIAL_POSITION
    var adView: AdView? = null

    /**
     * Clears the container's children, then destroys the ad and drops its reference; after the
     * first call adView is null, so later calls only clear the container.
     */
    fun removeBannerView() {
        AppLogger.instance.log("jdjdjjd: removeBannerVew")

        binding?.container?.removeAllViews()
        adView?.removeAllViews()
        adView?.destroy()
        adView = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so the store already exists when onCreateView and onViewCreated run.
        languageStore = viewModel.repository.tinyDb

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val root = inflater.inflate(R.layout.language_selection, container, false)
        binding = ShimmerListBinding.bind(root)

        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.instance.log("checkOldUser, LanguageSelection onDestroy")
        // The banner is released when the fragment is destroyed, not when its view is.
        removeBannerView()
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.applyBarColors(
            R.color.Bg_Surface,
            R.color.navBarColor,false
        )

        // The order of these adds fixes each flag's index, with the first at INITIAL_POSITION.
        flagResources.add(R.drawable.uk_flag)
        flagResources.add(R.drawable.afrikan_flag)
        flagResources.add(R.drawable.arabic_flag)
        flagResources.add(R.drawable.chinese_flag)
        flagResources.add(R.drawable.czetch_flag)
        flagResources.add(R.drawable.danish_flag)
        flagResources.add(R.drawable.dutch_flag)
        flagResources.add(R.drawable.german_flag)
        flagResources.add(R.drawable.greek_flag)
        flagResources.add(R.drawable.indian_flag)
        flagResources.add(R.drawable.indonesian_flag)
        flagResources.add(R.drawable.japan_flag)
        flagResources.add(R.drawable.korean_flag)
        flagResources.add(R.drawable.malay_flag)
        flagResources.add(R.drawable.norweigan_flag)
        flagResources.add(R.drawable.persian_flag)
        flagResources.add(R.drawable.portuguese_flag)
        flagResources.add(R.drawable.russian_flag)
        flagResources.add(R.drawable.span_flag)
        flagResources.add(R.drawable.thai_flag)
        flagResources.add(R.drawable.turkish_flag)
        flagResources.add(R.drawable.pk_flag)
        flagResources.add(R.drawable.vietnamese_flag)

        // Runs only when the binding exists; all 23 flags are already added by this point.
        binding?.let { withFragmentActivity(this, LanguageListSetup(this, it)) }


    }


    /**
     * Initialized when the fragment is constructed, before any lifecycle callback, even though it
     * is declared below them.
     */
    val flagResources = ArrayList<Int>()

    /**
     * Both names start as empty strings, not null, though the type allows null.
     */
    var selectedLanguage: String? = ""
    var selectedLanguageName: String? = ""

}
