/*
 * Runs the vault dashboard screen. It inflates the view binding, puts a click handler on each
 * card, and observes shared view-model LiveData for per-category, total and hidden counts, which
 * callback objects receive. The binding exists only between onCreateView and onDestroyView, so
 * later accesses go through safe calls. After the view is created, it also requests a native ad
 * into the ad and shimmer containers. It records a shown timestamp once a valid activity is
 * available, and it clears the vault introduction setting.
 */
package com.example.applocker.ui.vault

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.google.android.gms.ads.nativead.NativeAd
import b9.FragmentVaultBinding
import ii.AppLogger
import l9.OnClickHandler
import lb.ApkCardClick
import lb.BackButtonClick
import lb.CategoryCountCallback
import lb.DocumentCardClick
import lb.HiddenCountCallback
import lb.HideGalleryClick
import lb.NativeAdCallback
import lb.NotesCardClick
import lb.PhotosCardClick
import lb.RecycleCardClick
import lb.TotalCountCallback
import lb.VideosCardClick
import qb.BaseFragment
import t8.NativeAdHelper
import xb.VaultCategories
import y8.AdSizeConstants
import zb.ActivityUtils
import zb.LifecycleUtils
import zb.ViewUtils

class VaultDashboardFragment : BaseFragment() {

    companion object {
        const val DEFAULT_SCROLL_POSITION = 0

        @JvmStatic
        fun setCountText(fragment: VaultDashboardFragment, tvCount: TextView, count: Long) {
            // Zero prints as "0" and other counts are padded to two digits, so 5 gives "05" and
            // 123 stays "123".
            val paddedCount = if (count == 0L) "0" else String.format("%02d", count)
            // Any count below 2 takes the singular, so 0 gives "0 file" and 1 gives "01 file".
            val fileOrFiles =
                if (count < 2) fragment.getString(R.string.file) else fragment.getString(R.string.files)
            tvCount.text = "$paddedCount $fileOrFiles"
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null assertions in onViewCreated
     * depend on it being set in between.
     */
    var binding: FragmentVaultBinding? = null
    var nativeAdRequested = false
    var nativeAd: NativeAd? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLogger.info("onCreateView")
        // Inflates with the fragment's own layoutInflater and no parent, so the returned root is
        // not attached to the container here.
        binding = FragmentVaultBinding.inflate(layoutInflater)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        // Runs while the binding is still held, before its views are released.
        binding?.shimmerLay?.c()
        binding?.root?.removeAllViews()
        // After this, every binding?. call is a no-op until the next onCreateView.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.info("onViewCreated")

        // Apply bottom padding safely
        binding?.root?.setPadding(
            0,
            0,
            0,
            appConfig().bottomInset()
        )

        binding?.apply {
            ViewUtils.setSafeClickListener(backBtn, BackButtonClick(this@VaultDashboardFragment))
            ViewUtils.setSafeClickListener(photosCard,PhotosCardClick(this@VaultDashboardFragment))
            ViewUtils.setSafeClickListener(videosCard, VideosCardClick(this@VaultDashboardFragment))
            ViewUtils.setSafeClickListener(apkCard, ApkCardClick(this@VaultDashboardFragment))
            ViewUtils.setSafeClickListener(documentCard, DocumentCardClick(this@VaultDashboardFragment))
            ViewUtils.setSafeClickListener(notesCard, NotesCardClick(this@VaultDashboardFragment))
            // The audio card is the only card wired with setOnClickListener directly, through
            // OnClickHandler given 3, rather than ViewUtils.setSafeClickListener.
            audioCard.setOnClickListener(OnClickHandler(this@VaultDashboardFragment, 3))
            ViewUtils.setSafeClickListener(recycleCard, RecycleCardClick(this@VaultDashboardFragment))
            ViewUtils.setSafeClickListener(tvHideGallery,HideGalleryClick(this@VaultDashboardFragment));
        }

        // The notes and recycle cards get no count view here; entries are null if the binding is
        // null.
        val countViewMappings = listOf(
            VaultCategories.PHOTOS to binding?.tvPhotosCount,
            VaultCategories.VIDEOS to binding?.tvVideosCount,
            VaultCategories.AUDIO to binding?.tvAudioItems,
            VaultCategories.APK to binding?.tvApkItem,
            VaultCategories.DOCUMENTS to binding?.tvDocumentItem
        )

        for ((category, countView) in countViewMappings) {
            // Each observation is bound to viewLifecycleOwner, so it stops with the view and is
            // registered again on every onViewCreated.
            shareViewModel().getCountByCategory(category, false)
                .observe(viewLifecycleOwner, LiveDataObserver(CategoryCountCallback(countView, this)))
        }


        shareViewModel().totalCount.observe(
            viewLifecycleOwner,
            LiveDataObserver(TotalCountCallback(this))
        )

        shareViewModel().getHiddenCount(true).observe(
            viewLifecycleOwner,
            LiveDataObserver(HiddenCountCallback(this))
        )

        AppLogger.debug("vaultDashboardNativeAd : " + AdSizeConstants.SHOW_ADS)
        ViewUtils.logEvent("Vault_dashboard_screen_shown_99", "Vault_dashboard_screen_shown_99")
        // Passes the current nativeAd and nativeAdRequested values, the removeAds setting and
        // NativeAdCallback(this) to the helper.
        NativeAdHelper.loadNativeAd(
            this@VaultDashboardFragment, nativeAd, getString(R.string.vault_dashboard_native),
            binding!!.nativeLay, binding!!.shimmerLay,
            AdSizeConstants.SHOW_ADS, nativeAdRequested,
            "Vault Dashboard Native", appConfig().settings().isEnabled("removeAds"),
            NativeAdCallback(this)
        )
        LifecycleUtils.observeActivity(
            this@VaultDashboardFragment,
            { activity: Activity ->
                if (!ActivityUtils.isValid(activity)) {
                    // An invalid activity skips the timestamp entirely; no retry happens.
                    return@observeActivity
                }
                val currentTimeMillis = System.currentTimeMillis()
                shareViewModel().markShown(currentTimeMillis)
            })
        // Written on every display of the dashboard.
        appConfig().settings().putBoolean("INTRODUCE_VAULT", false)
        // The stored flag defaults to false when missing, so the red dot is hidden until that flag
        // is true.
        if (!appConfig().settings().getBoolean("hide_from_gallery_feature_introduced",false)) {
            binding?.redDot?.let { ViewUtils.hide(it) }
        }
    }

    /**
     * Wraps a lambda as a LiveData Observer, forwarding each emitted value, including null,
     * unchanged.
     */
    class LiveDataObserver<T>(
        private val function: (T?) -> Unit
    ) : Observer<T> {
        override fun onChanged(value: T?) {
            function(value)
        }
    }


}
