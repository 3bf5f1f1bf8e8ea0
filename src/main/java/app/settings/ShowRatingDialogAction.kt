/*
 * Action, invoked with an Activity, that shows the rate-us dialog and routes the chosen star
 * rating. A rating of 0 does nothing; a rating below 4 navigates to the feedback form with the
 * rating as a whole-number string; a rating of 4 or more opens the app's Play Store page. The
 * second dialog callback is empty.
 */
package app.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.dialogs.showRateUsDialog
import app.dialogs.withFragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.settings.MainSettingFragment

class ShowRatingDialogAction(private val fragment: MainSettingFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        activity.showRateUsDialog(false, { rating: Float ->
            withFragmentActivity(fragment) { context ->
                with(fragment) {
                    if (rating > 0.0f) {
                        if (rating < 4.0f) {
                            // For example, 3.5 stars becomes "3" through toInt, and isRatingDialog
                            // is passed as false.
                            val args = Bundle().apply { putBoolean("isRatingDialog", false); putString("rating", rating.toInt().toString()) }
                            NavHostFragment.findNavController(fragment).navigate(R.id.action_mainSetting_to_googleForm, args)
                        } else {
                            val appPackageName = activity.applicationContext.packageName
                            val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
                            // isRatingSet is stored only when some activity can handle the store
                            // intent; otherwise a toast is shown and the flag stays unset.
                            if (playStoreIntent.resolveActivity(activity.packageManager) != null) {
                                context.startActivity(playStoreIntent)
                                tinyDb.putBoolean("isRatingSet", true)
                            } else {
                                Toast.makeText(context, getString(R.string.no_application_found_to_open_the_link), Toast.LENGTH_SHORT).show()
                            }
                        }
                        // Runs for every positive rating, after either branch.
                        updateRatingVisibility()
                    }
                }
            }
        }, {})
    }
}
