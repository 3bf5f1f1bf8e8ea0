/*
 * Replaces the audible-alert banner with a newly loaded collapsible adaptive ad. Any existing
 * AdView is destroyed and the container is cleared before a new view is added. The new view is
 * sized from the available width, gets a request marked collapsible at the bottom, and is wired to
 * BannerAdListener before loading starts.
 */
package app.melverex.callbacks

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.audibleAlert.MelveRex
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.dialogs.withFragmentActivity

class LoadBannerAdAction(private val alert: MelveRex) : Function1<Any,Unit> {

    override fun invoke(obj: Any) {
        val activity = obj as Activity
        alert.adView?.let { view ->
            view.destroy()
        }

        alert.adView = null
        // Removing the old children keeps only one banner in the container.
        alert.binding.frameContainer.removeAllViews()
        alert.adView = AdView(activity)
        alert.adView?.let {view->
            alert.binding.frameContainer.addView(view)
            view.adUnitId = alert.resources.getString(R.string.audible_alert_banner)
            // BANNER stays as the size unless the block below assigns the adaptive size before
            // setAdSize runs.
            var adSize = AdSize.BANNER
            // Adaptive size from the banner container's width, or the screen width if it has none yet
            alert.withFragmentActivity { activity ->
                val display = activity.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)

                val density = outMetrics.density
                var adWidthPixels = alert.view?.findViewById<View>(R.id.containerHomeBanner)?.width?.toFloat() ?: 0f
                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels.toFloat()
                }

                // Pixels are converted to dp because the adaptive size takes its width in dp; for
                // example, 1080 px at density 2.75 gives 392 dp.
                val adWidth = (adWidthPixels / density).toInt()
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
            }
            view.setAdSize(adSize)

            // Add the collapsible extra bundle
            val extras = Bundle()
            // Requests a collapsible banner anchored to the bottom edge.
            extras.putString("collapsible", "bottom")
            val adRequest: AdRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()


            view.setAdListener(BannerAdListener(activity,alert))
            view.loadAd(adRequest)
        }
    }
}
