package com.example.applocker.ui.features

import android.app.Activity
import androidx.appcompat.widget.n_2
import com.applocker.applock.apps.lock.fingerprint.locker.R

/**
 * Reached through withFragmentActivity from LockThemeButtonClick. isFirstLaunch is cleared before
 * the lock-themes action id is passed.
 */
class CyteNixNavigation(private val fragment: FeaturesFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        fragment.getViewModel().repository.isFirstLaunch = false
        n_2.d(fragment)
            .k(R.id.action_featuresFragment_to_cyteNix, null)
    }
}
