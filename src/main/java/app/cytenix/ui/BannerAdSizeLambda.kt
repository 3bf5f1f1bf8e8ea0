/*
 * Computes an anchored adaptive banner size for the current orientation and writes it into the
 * shared reference passed in, so the caller reads the result after invoke returns.
 */
package app.cytenix.ui

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.cyteNix.CyteNix
import com.google.android.gms.ads.AdSize
import kotlin.jvm.internal.Ref

class BannerAdSizeLambda(private val themes: CyteNix, private val adSizeRef: Ref.ObjectRef<AdSize>) :
    (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val view = themes.view
        // Width comes from the banner container in the screen's view; a missing view or a
        // container not yet laid out gives 0, and the screen width is then used instead.
        val adWidthPixels = view?.findViewById<View>(R.id.containerHomeBanner)?.width?.toFloat()
            ?: 0f
        val finalWidthPixels = if(adWidthPixels == 0f) outMetrics.widthPixels.toFloat() else adWidthPixels
        // Pixels are converted to dp because the ad size call takes dp; for example, 1080 px at
        // density 2.625 gives 411.
        val adWidth = (finalWidthPixels / density).toInt()
        adSizeRef.element = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }
}
