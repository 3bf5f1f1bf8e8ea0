/*
 * Pushes a new app list into the tutorial screen and resets its controls. A non-empty list goes
 * straight into the adapter when the list view already has child rows; otherwise a copy is posted
 * to the view in an IndexedRunnable to run later on the UI thread. An empty list leaves the rows
 * unchanged. In every case the loading animation is hidden and the lock and skip buttons are set
 * from the tutorial flag.
 */
package app.onboarding.ui

import app.dialogs.AppHelper
import logging.AppLogger
import app.runnables.IndexedRunnable
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.fragments.onboarding.TutorialFragment

class TutorialAppListObserver(private val tutorialFragment: TutorialFragment):(List<Apps>)->Unit {
    override fun invoke(appsList: List<Apps>) {
        AppLogger.logger.error("checkObserver -> called  " + appsList.size)
        tutorialFragment.binding?.apply {
            if (appsList.isNotEmpty()) {
                if (rvApps.childCount != 0) {
                    // The adapter takes a copy of the new list before it redraws.
                    tutorialFragment.adapter?.apps = appsList.toMutableList()
                    tutorialFragment.adapter?.notifyDataSetChanged()
                } else
                    try {
                        tutorialFragment.view?.post(IndexedRunnable(3, tutorialFragment, appsList.toMutableList()))
                    } catch (e: Exception) {
                        AppLogger.logger.error("Exception:${e.message.toString()}")
                    }
            }
            AppHelper.hideView(loadingAnimation)
            // Only an explicit false shows the prevent stub; a null tinyDb or a true flag shows
            // the lock and skip buttons.
            if (tutorialFragment.tinyDb?.getBoolean("tutorial") == false) {
                AppHelper.showView(preventStub)
                AppHelper.makeInvisible(bntLock)
                AppHelper.makeInvisible(btnSkip)
            } else {
                AppHelper.showView(bntLock)
                AppHelper.showView(btnSkip)
            }

        }
    }

}
