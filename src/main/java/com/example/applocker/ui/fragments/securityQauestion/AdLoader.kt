package com.example.applocker.ui.fragments.securityQauestion

import android.view.View
import app.ui.binding.ShimmerItemBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Loads the security-question banner into the screen's frame. Nothing loads once ads are removed;
 * a failed load stops the shimmer and frees the screen to try again on the next config emission.
 */
class AdLoader(private val fragment: LockInitialization, private val binding: ShimmerItemBinding) {

    fun execute() {
        val context = fragment.context ?: return
        if (fragment.viewModel.repository.preferences.getBoolean("removeAds")) {
            fragment.adLoading = false
            binding.shimmerLayout.visibility = View.GONE
            return
        }
        val adView = AdView(context)
        adView.adUnitId = context.getString(R.string.security_question_banner)
        adView.setAdSize(AdSize.BANNER)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                fragment.adLoading = false
                binding.shimmerLayout.stopShimmer()
                binding.shimmerLayout.visibility = View.GONE
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                fragment.adLoading = false
                fragment.adView = null
                binding.frameLayout.removeAllViews()
                binding.shimmerLayout.stopShimmer()
                binding.shimmerLayout.visibility = View.GONE
            }
        }
        fragment.adView = adView
        binding.frameLayout.removeAllViews()
        binding.frameLayout.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
