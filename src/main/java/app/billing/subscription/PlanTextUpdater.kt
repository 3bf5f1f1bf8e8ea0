/*
 * Fills the title, subtitle and validity texts of the monthly, yearly and lifetime cards from
 * string resources when run with an Activity; it does nothing once fragment.binding is null.
 */
package app.billing.subscription

import android.app.Activity
import com.applocker.applock.apps.lock.fingerprint.locker.R

class PlanTextUpdater(
    private val fragment: SubscriptionFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        fragment.binding?.let { binding ->

            binding.monthly.titleMonthly.text = fragment.resources.getString(R.string.monthly)
            // Monthly and lifetime both use the unlimited_access subtitle. Strings are read
            // through the fragment's resources, not through the activity argument.
            binding.monthly.subtitleMonthly.text = fragment.resources.getString(R.string.unlimited_access)
            binding.monthly.validityMonthly.text = fragment.resources.getString(R.string.valid_for_thirty_days)
            binding.yearly.titleMonthly.text = fragment.resources.getString(R.string.yearly)
            binding.yearly.subtitleMonthly.text = fragment.resources.getString(R.string.enjoy_unlimited_access)
            binding.yearly.validityMonthly.text = fragment.resources.getString(R.string.valid_for_thirtySix_days)
            binding.lifetime.titleMonthly.text = fragment.resources.getString(R.string.lifetime)
            binding.lifetime.subtitleMonthly.text = fragment.resources.getString(R.string.unlimited_access)
            binding.lifetime.validityMonthly.text = fragment.resources.getString(R.string.one_time)
        }
    }
}
