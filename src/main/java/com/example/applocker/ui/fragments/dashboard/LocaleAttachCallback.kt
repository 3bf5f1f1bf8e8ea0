/*
 * Reapplies the English locale to an activity through LocaleHelper whenever the callback is
 * invoked.
 */
package com.example.applocker.ui.fragments.dashboard

import android.app.Activity
import com.example.applocker.utility.locale.LocaleHelper

class LocaleAttachCallback : ((Activity) -> Unit) {
    override fun invoke(activity: Activity) {
        LocaleHelper.onAttach(activity, "en")
    }
}
