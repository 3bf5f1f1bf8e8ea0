/*
 * Shows the rate-us dialog for the dashboard. It logs the show event, records the rating time on
 * the fragment, and stores the returned dialog in fragment.ratingDialog. RatingValueLambda and
 * RatingDialogLambda4 are passed as its two callbacks, and the latter carries exitAfterRating to
 * decide whether the app closes on exit.
 */
package app.dashboard

import android.app.Activity
import app.dialogs.logMarketEvent
import app.dialogs.showRateUsDialog
import logging.AppLogger
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

internal class RatingDialogLambda2(
    private val fragment: DashboardFragment,
    private val exitAfterRating: Boolean,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        try {
            logMarketEvent("M_home_screen_rateus_dialogue_show", "M_home_screen_rateus_dialogue_show")
            // The rating time is recorded before the dialog is built, so it is saved even if
            // showing the dialog throws.
            fragment.setRatingTime()
            fragment.ratingDialog = activity.showRateUsDialog(
                true,
                RatingValueLambda(fragment),
                RatingDialogLambda4(exitAfterRating, fragment, activity)
            )
        } catch (e: IllegalArgumentException) {
            // Every failure is only logged with the same message. ratingDialog keeps its previous
            // value, and the caller continues normally.
            AppLogger.log("Exception -> ratingDialog ${e.message}")
        } catch (e: IllegalStateException) {
            AppLogger.log("Exception -> ratingDialog ${e.message}")
        } catch (e: NullPointerException) {
            AppLogger.log("Exception -> ratingDialog ${e.message}")
        } catch (e2: Exception) {
            AppLogger.log("Exception -> ratingDialog ${e2.message}")
        }
    }
}
