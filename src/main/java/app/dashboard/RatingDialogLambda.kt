/*
 * Routes a dashboard rating. A rating of zero or less does nothing, a rating below 4 opens the
 * feedback form, and 4 or more opens the store page for this package.
 */
package app.dashboard

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class RatingDialogLambda(private val rating: Float, private val fragment: DashboardFragment) : (android.app.Activity) -> Unit {
    override fun invoke(safeActivity: android.app.Activity) {
        if (rating > 0f) {
            // Low ratings go to the feedback form, high ratings to the store page
            if (rating < 4f) {
                // The rating is truncated for the form, so 3.5 is passed as "3".
                fragment.findNavController().navigate(R.id.action_dashboard_to_googleForm, android.os.Bundle().apply { putBoolean("isRatingDialog", true); putString("rating", rating.toInt().toString()) })
            } else {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=${safeActivity.applicationContext.packageName}")
                // The store link is opened and isRatingSet stored only when some app can handle
                // it; otherwise a toast is shown and the flag stays unset.
                Intent(Intent.ACTION_VIEW, uri).takeIf { it.resolveActivity(safeActivity.packageManager) != null }?.let {
                    safeActivity.startActivity(it); fragment.prefs.putBoolean("isRatingSet", true)
                } ?: run { Toast.makeText(safeActivity, fragment.getString(R.string.no_application_found_to_open_the_link), Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
