/*
 * Fills the intruder-selfie screen's subtitle and title from the stored selfie limit, choosing the
 * wording and a count label by the saved value.
 */
package app.intruder.banner

import android.app.Activity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.intruderSelfie.IntruderSelfieFragment

class LimitTextUpdater(private val fragment: IntruderSelfieFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.binding?.let { binding ->
            val limit: String? = fragment.tinyDb.getString("selfiLimit", "")

            var limitText: String = fragment.tinyDb.getString("lockLimitText", "3")

            // Only whether the stored lock text is empty is checked; an empty saved value skips
            // both updates.
            if (limitText.isNotEmpty()) {
                binding.subtitleText.setText(if (limit == "Unlimited") fragment.getString(R.string.set_password_trials) else fragment.getString(R.string.lock_limit))

                // Maps the saved limit to a count label with a leading space: "5" gives a space
                // plus the _05 string, while "Unlimited" or any unlisted value gives an empty
                // title.
                val result = when (limit) {
                    "Unlimited" -> {
                        ""
                    }
                    "1" -> " ${fragment.getString(R.string._01)}"
                    "3" -> " ${fragment.getString(R.string._03)}"
                    "5" -> " ${fragment.getString(R.string._05)}"
                    "7" -> " ${fragment.getString(R.string._07)}"
                    "10" -> " ${fragment.getString(R.string._10)}"
                    else -> ""
                }
                binding.titleText.setText(result)
            }
        }
    }
}
