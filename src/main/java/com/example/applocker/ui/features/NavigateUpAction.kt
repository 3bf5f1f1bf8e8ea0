/*
 * Activity callback that asks the features fragment's NavController to navigate up; the activity
 * argument is not used.
 */
package com.example.applocker.ui.features

import android.app.Activity
import androidx.navigation.fragment.findNavController

class NavigateUpAction(private val fragment: FeaturesFragment ) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        fragment.findNavController().navigateUp()
    }
}
