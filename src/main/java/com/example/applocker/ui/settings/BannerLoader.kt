/*
 * Shows the settings banner area and hands banner loading to TopBannerLoader, but only when a
 * network connection is present.
 */
package com.example.applocker.ui.settings

import android.app.Activity
import app.dialogs.AppHelper
import app.dialogs.isNetworkConnected
import app.dialogs.withFragmentActivity
import app.settings.TopBannerLoader

/**
 * Handles top banner loading
 */
class BannerLoader(
    private val fragment: MainSettingFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (isNetworkConnected(activity)) {
            // Nothing is shown or loaded while binding is null, and the binding itself is passed
            // to TopBannerLoader as this.
            fragment.binding?.run {
                AppHelper.show(bannerRl)
                withFragmentActivity(fragment, TopBannerLoader(fragment, this))
            }
        }
    }
}
