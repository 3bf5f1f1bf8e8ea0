/*
 * Converts any Number rating to Float, for example Int 4 to 4.0, and hands RatingDialogLambda to
 * withFragmentActivity.
 */
package app.dashboard

import app.dialogs.withFragmentActivity
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class RatingValueLambda(private val fragment: DashboardFragment) : (Number) -> Unit {
    override fun invoke(rating: Number) { fragment.withFragmentActivity(RatingDialogLambda(rating.toFloat(), fragment)) }
}
