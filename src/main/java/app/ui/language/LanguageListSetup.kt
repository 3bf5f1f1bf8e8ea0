/*
 * Prepares the language screen for an activity: shows a banner ad, builds the language list with
 * the current locale marked, and makes the icon close the screen. A banner is loaded only while
 * the selection holds no ad view; otherwise the stored view is moved into the container. Each row
 * pairs a display name with the code at the same index in a parallel array, and picking a row goes
 * through LanguageChangeListener.
 */
package app.ui.language

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adconfig.AdFlags
import app.ads.AdsHelper
import app.dialogs.withFragmentActivity
import app.ui.binding.ShimmerListBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.languageScreen.LanguageSelection
import com.example.applocker.ui.fragments.languageScreen.model.GenericModel
import com.example.applocker.utility.locale.LocaleHelper
import ui.language.LanguageAdapter

class LanguageListSetup(
    private val selection: LanguageSelection,
    private val binding: ShimmerListBinding
) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        // On the first visit the ad is loaded; BannerAdCallback then stores it in
        // selection.adView, which the reuse branch below depends on.
        if (selection.adView == null) {
            selection.binding?.let { screenBinding ->
                AdsHelper.loadBannerAd(
                    selection,
                    screenBinding.shimmerLayout,
                    selection.resources.getString(R.string.language_collabsible_banner),
                    "Language collapsible banner",
                    true,
                    selection.languageStore!!,
                    AdFlags.languageBanner,
                    BannerAdCallback(selection, screenBinding)
                )
            }
        } else {
            // A View can have only one parent, so the stored ad is detached from its old container
            // first; addView would throw if it still had a parent.
            selection.binding?.let { screenBinding ->
                if (selection.adView?.parent != null) {
                    ((selection.adView!!.parent) as? ViewGroup)?.removeView(selection.adView)
                }
                screenBinding.bannerContainer.removeAllViews()
                screenBinding.bannerContainer.addView(selection.adView)
            }
        }

        val languages = selection.resources.getStringArray(R.array.appLanguages)
        val languagesCodes = selection.resources.getStringArray(R.array.appLanguageCodes)
        val currentCode = LocaleHelper.getLanguage(activity)
        // indexOf gives -1 when the current code is not in the array, so no row is marked and
        // selectedIndex keeps its earlier value. Example: codes [en, fr, de] with locale fr gives
        // position 1, so row 1 is checked.
        val position = languagesCodes.indexOf(currentCode)
        val genericModelArrayList = ArrayList<GenericModel>()

        var index = 0
        languages.forEach {
            genericModelArrayList.add(
                GenericModel(
                    it,
                    languagesCodes[index],
                    index == position
                )
            )
            if (index == position) {
                selection.selectedIndex = index
            }
            index++
        }

        val languageAdapter = LanguageAdapter(
            activity,
            genericModelArrayList,
            selection.flagResources,
            LanguageChangeListener(selection, activity)
        )

        binding.list.layoutManager = LinearLayoutManager(activity)
        languageAdapter.selectedPosition = selection.selectedIndex
        binding.list.adapter = languageAdapter

        // Scrolls only when the selected index is above 6; for indexes 0 to 6 the list keeps its
        // starting position.
        if (selection.selectedIndex > 6) binding.list.scrollToPosition(selection.selectedIndex)

        selection.binding?.let { screenBinding ->
            screenBinding.icon?.setOnClickListener {
                selection.withFragmentActivity(LanguageDoneHandler(selection))
            }
        }
    }
}
