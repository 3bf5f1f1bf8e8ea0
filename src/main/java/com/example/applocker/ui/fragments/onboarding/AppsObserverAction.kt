/*
 * Asks the fragment's locker view model to load apps, then observes its apps LiveData for the
 * tutorial's app list.
 */
package com.example.applocker.ui.fragments.onboarding

import android.app.Activity
import app.onboarding.ui.TutorialAppListObserver

class AppsObserverAction(private val fragment: TutorialFragment) : Function1<Activity, Unit> {
    override fun invoke(mainActivity: Activity) {
        timber.log.Timber.d("checkObserver ->getAppsFromDb ${fragment.lockerViewModel}")

        fragment.lockerViewModel.run {
            getAppsFromDb()
        }
        fragment.lockerViewModel.run {
            // Binding to viewLifecycleOwner removes the observer when the fragment's view is
            // destroyed, and it throws if the view does not exist yet.
            appsLiveData.observe(
                fragment.viewLifecycleOwner,
                ObserverFunctionAdapter(TutorialAppListObserver(fragment))
            )
        }
    }
}
