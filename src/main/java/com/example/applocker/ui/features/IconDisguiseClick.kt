/*
 * Activity callback that navigates to the icon disguise destination and only afterwards clears the
 * repository's first-launch flag.
 */
package com.example.applocker.ui.features

import android.app.Activity
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R

class IconDisguiseClick(private val fragment: FeaturesFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        fragment.findNavController().navigate(R.id.action_featuresFragment_to_iconDisguiseFragment, null)
        // If navigate throws, this line is not reached and the flag keeps its previous value.
        fragment.viewModel.repository.isFirstLaunch = false
    }
}
