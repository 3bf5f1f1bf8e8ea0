/*
 * Activity callback that clears the repository's first-launch flag and then navigates from the
 * features fragment to the CyteNix destination; LockThemeButtonClick hands it to
 * withFragmentActivity.
 */
package com.example.applocker.ui.features

import android.app.Activity
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R

class CyteNixNavigation(private val fragment: FeaturesFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        fragment.viewModel.repository.isFirstLaunch = false
        fragment.findNavController().navigate(R.id.action_featuresFragment_to_cyteNix, null)
    }
}
