/*
 * Function object that ignores the activity it receives and navigates the held PatternPin's
 * controller along the permissions action.
 */
package com.example.applocker.ui.fragments

import android.app.Activity
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R

class PermissionsNavigator(private val pin: PatternPin) : Function1<Activity, Unit> {

    override fun invoke(it: Activity) {
        pin.findNavController()
            .navigate(R.id.action_patternPin_to_permissions, null)
    }
}
