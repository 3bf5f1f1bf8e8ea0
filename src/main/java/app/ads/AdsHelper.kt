/*
 * Loads and shows AdMob banner, native and interstitial ads. No request is made while the device
 * is offline. Banner and interstitial requests are also skipped when the "removeAds" flag in
 * TinyDb is set. A banner load hands its AdView to the caller through BannerAdListener. A native
 * load collects ads into a list, which NativeAdListener schedules for delivery after a delay. An
 * interstitial load returns the ad through callbacks, and showInterstitialAd later displays it and
 * keeps interstitialShowing current. Load results reach callers only through the lambdas they pass
 * in, and populateNativeAdView binds a loaded native ad into an inflated layout.
 */
package app.ads

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import storage.TinyDb
import app.dialogs.ignoreMessage
import app.dialogs.isNetworkConnected
import app.dialogs.logAdEvent
import app.dialogs.showView
import app.dialogs.withFragmentActivity
import logging.AppLogger

object AdsHelper {
    var adsEnabled = true
    /**
     * Only the FullScreenContentCallback set in showInterstitialAd changes this flag. It becomes
     * true when an interstitial reports it is on screen, and false when the ad is dismissed or
     * fails to show.
     */
    var interstitialShowing = false
    var interstitialEnabled = true

    /** Takes the first native ad of a load, for callers that want one ad rather than the list. */
    interface NativeAdCallback : (ArrayList<NativeAd>) -> Unit {
        fun onNativeAdLoaded(nativeAd: NativeAd)
        /**
         * An empty list calls nothing. Any ads after the first are dropped, so the implementer
         * only ever receives one ad.
         */
        override fun invoke(ads: ArrayList<NativeAd>) {
            ads.firstOrNull()?.let { onNativeAdLoaded(it) }
        }
    }

    /**
     * The screen width is converted from pixels to dp and truncated. For example, 1080 px at
     * density 2.75 gives 392.7, so 392 dp. AdMob picks the height for that width in the current
     * orientation.
     */
    fun Activity.getAdaptiveBannerSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels
        val density = outMetrics.density

        val adWidth = (widthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    fun loadInterstitialAd(
        activity: Activity,
        ad_id: String,
        classOnLoad: String,
        loaded: (InterstitialAd) -> Unit,
        failed: () -> Unit,
        closed: () -> Unit,
        networkError: () -> Unit,
        tinyDB: TinyDb
    ): Unit = with(activity) {
        // A true "removeAds" flag takes the same path as being offline: networkError runs and no
        // request is sent.
        val appInstalled = tinyDB.getBoolean("removeAds")

        if (!appInstalled && isNetworkConnected(this)) {
            ignoreMessage(this, "$classOnLoad Interstitial Requested")
            logAdEvent("interstitial", classOnLoad, "requested")
            val adRequest = AdRequest.Builder().build()

            // The load uses the application context rather than the activity. Its result reaches
            // the caller only through failed or loaded.
            InterstitialAd.load(applicationContext, ad_id, adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(p0: LoadAdError) {
                        super.onAdFailedToLoad(p0)
                        ignoreMessage(activity, "$classOnLoad interstitial Failed")
                        logAdEvent("interstitial", classOnLoad, "onAdFailedToLoad")
                        failed()
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        logAdEvent("interstitial", classOnLoad, "onAdLoaded")
                        ignoreMessage(activity, "$classOnLoad interstitial Loaded")
                        loaded(interstitialAd)


                    }
                })
        } else {
            networkError()
        }
    }

    fun loadNativeAd(
        activity: FragmentActivity,
        adName: String,
        adMobNativeId: String,
        z: Boolean,
        callBack: (adMobArray: ArrayList<NativeAd>) -> Unit,
        adFailed: () -> Unit,
        noNetwork: () -> Unit
    ): Unit = with(activity) {

        // Being offline and z being true both end in noNetwork without any request.
        if (isNetworkConnected(this).not() || z)
            noNetwork.invoke()
        else {
            ignoreMessage(this, "$adName requested")
            // The handler and the ad list are created fresh on each call. That way each load's
            // listener only clears and posts its own pending work.
            val handler = Handler(Looper.getMainLooper())
            val nativeAds: ArrayList<NativeAd> = arrayListOf()


            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()

            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()

            // forNativeAd appends each ad to the list shared with NativeAdListener, which passes
            // that list into the DelayedCallback it schedules. loadAds asks for a single ad.
            AdLoader.Builder(this, adMobNativeId)
                .forNativeAd { nativeAd ->
                    nativeAds.add(nativeAd)
                }
                .withAdListener(
                    NativeAdListener(
                        failedCallback = adFailed,
                        handler = handler,
                        nativeAds = nativeAds,
                        loadAttempt = 1,
                        onAdsReady = callBack
                    )
                )
                .withNativeAdOptions(adOptions)
                .build()
                .loadAds(AdRequest.Builder().build(), 1)
        }


    }

    fun loadBannerAd(
        fragment: Fragment,
        shimmerLayout: ShimmerFrameLayout?,
        adId: String,
        adName: String,
        collapsible: Boolean,
        tinyDB: TinyDb, param: Boolean,
        callback: (AdView?) -> Unit
    ) {
        withFragmentActivity(fragment) { activity ->
            if (!isNetworkConnected(activity) || tinyDB.getBoolean("removeAds") || !param) {
                return@withFragmentActivity
            } else {
                try {
                    // The shimmer is shown before the request is sent. BannerAdListener stops and
                    // hides it on either outcome.
                    shimmerLayout?.showView()
                    shimmerLayout?.startShimmer()


                    ignoreMessage(activity, "$adName requested")
                    var adView = AdView(activity)
                    adView.adUnitId = adId
                    adView.setAdSize(activity.getAdaptiveBannerSize())

                    // A collapsible banner sends the extra "collapsible" = "bottom" through the
                    // AdMob adapter bundle. Otherwise a plain request is built.
                    val adRequest: AdRequest? = if (collapsible) {
                        val extras = Bundle()
                        extras.putString("collapsible", "bottom")
                        AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                            .build()
                    } else {
                        AdRequest.Builder()
                            .build()
                    }

                    // The listener keeps this AdView so it can hand it to callback on a successful
                    // load, or pass null on failure.
                    adView.adListener = BannerAdListener(adName, activity, shimmerLayout,callback,adView)
                    adView.loadAd(adRequest!!)
                } catch (e: Exception) {
                    // An exception during setup is only logged, and callback is not called.
                    AppLogger.error("Exception: ADS Banner".plus(e.toString()))
                }
            }
        }

    }

    fun populateNativeAdView(nativeAd: NativeAd, parentView: View, smallNative: Boolean): Unit = with(nativeAd) {

        // Every asset lookup goes through this view. If the layout has no R.id.adMob_NativeView,
        // nothing below is bound or made visible.
        val nativeAdView = parentView.findViewById<NativeAdView>(R.id.adMob_NativeView)

        val mainMedia = nativeAdView?.findViewById<MediaView>(R.id.ad_media)
        val primaryView = nativeAdView?.findViewById<TextView>(R.id.ad_headline)
        val secondaryView = nativeAdView?.findViewById<TextView>(R.id.ad_body)
        val ctaView = nativeAdView?.findViewById<TextView>(R.id.ad_action)
        val iconView = nativeAdView?.findViewById<ImageView>(R.id.ad_icon)

        val headlineText = headline

        // Each asset is bound only when both the ad value and its view exist. The headline is
        // skipped when its text is null or empty, while the body is set even when it is null.
        if (!headlineText.isNullOrEmpty() && primaryView != null) {
            primaryView.text = headlineText
            nativeAdView?.headlineView = primaryView
        }
        if (secondaryView != null) {
            secondaryView.text = body
            nativeAdView?.bodyView = secondaryView
        }
        val media = mediaContent
        // Media is bound only when smallNative is true and the ad has media content.
        if (smallNative && media != null && mainMedia != null) {
            mainMedia.setMediaContent(media)
            nativeAdView?.mediaView = mainMedia
            // Image children that get added to the media view are set to keep their aspect ratio
            // and fit centered.
            nativeAdView?.mediaView?.setOnHierarchyChangeListener(object :
                ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) {
                    if (child is ImageView) {
                        child.adjustViewBounds = true
                        child.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                }

                override fun onChildViewRemoved(parent: View, child: View) {}
            })
        }
        val cta = callToAction
        // The call-to-action view and the icon view are made visible only when they are filled.
        if (!cta.isNullOrEmpty() && ctaView != null) {
            ctaView!!.text = cta
            nativeAdView?.callToActionView = ctaView
            ctaView.visibility = View.VISIBLE
        }
        val icon = icon
        if (icon != null && iconView != null) {
            iconView!!.setImageDrawable(icon.drawable)
            nativeAdView?.iconView = iconView
            iconView.visibility = View.VISIBLE
        }
        nativeAdView?.visibility = View.VISIBLE
        // setNativeAd runs last, after every asset view has been assigned, so the ad is registered
        // with the views set above.
        nativeAdView?.setNativeAd(
            this,
        )
    }

    /** Other names the callers use for loadBannerAd, loadNativeAd and loadInterstitialAd. */
    fun loadBanner(
        fragment: Fragment, shimmerLayout: ShimmerFrameLayout?, adId: String, adName: String, collapsible: Boolean,
        tinyDB: TinyDb, param: Boolean, callback: (AdView?) -> Unit
    ) = loadBannerAd(fragment, shimmerLayout, adId, adName, collapsible, tinyDB, param, callback)

    fun loadNativeAds(
        activity: FragmentActivity, adName: String, adMobNativeId: String, z: Boolean,
        callBack: (adMobArray: ArrayList<NativeAd>) -> Unit, adFailed: () -> Unit, noNetwork: () -> Unit
    ) = loadNativeAd(activity, adName, adMobNativeId, z, callBack, adFailed, noNetwork)

    fun showInterstitial(
        activity: Activity, ad_id: String, classOnLoad: String, loaded: (InterstitialAd) -> Unit, failed: () -> Unit,
        closed: () -> Unit, networkError: () -> Unit, tinyDB: TinyDb
    ) = loadInterstitialAd(activity, ad_id, classOnLoad, loaded, failed, closed, networkError, tinyDB)

    fun showInterstitialAd(
        interAd: InterstitialAd?,
        activity: Activity,
        className: String,
        isAdDismissedByUser: (isAdDismissByUser: Boolean) -> Unit,
        isAdShow : () -> Unit,
        tinyDB: TinyDb
    ) {
        // With "removeAds" set, the ad is never shown and the caller is told false immediately.
        val appInstalled = tinyDB.getBoolean("removeAds")
        if (!appInstalled) {
            // A null interAd calls neither of the caller's lambdas.
            interAd?.apply {
                show(activity)
                // Each outcome calls the caller's lambda before interstitialShowing is updated.
                // Code inside isAdDismissedByUser therefore still sees true, and code inside
                // isAdShow sees the earlier value.
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        isAdDismissedByUser.invoke(true)
                        interstitialShowing = false
                    }

                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        super.onAdFailedToShowFullScreenContent(p0)
                        isAdDismissedByUser.invoke(false)
                        interstitialShowing = false
                    }

                    override fun onAdShowedFullScreenContent() {
                        isAdShow()
                        interstitialShowing = true
                        ignoreMessage(activity, "$className interstitial Shown")
                        logAdEvent("interstitial", className, "Shown")
                    }
                }
            }
        }else isAdDismissedByUser.invoke(false)
    }

}
