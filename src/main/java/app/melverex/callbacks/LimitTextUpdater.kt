/*
 * Refreshes the lock-limit description and subtitle from stored preferences. The argument must be
 * an Activity, though only the cast uses it.
 */
package app.melverex.callbacks

import android.app.Activity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.audibleAlert.MelveRex

class LimitTextUpdater(private val alert: MelveRex) : Function1<Any, Unit> {
    override fun invoke(obj: Any) {
        obj as Activity
        val binding = alert.binding
        binding?.let {
            // Both keys default to "3" when missing.
            val limitText = alert.tinyDB.getString("audioLimit", "3")
            val lockLimitText = alert.tinyDB.getString("lockLimitText", "3")
            // Nothing is updated when lockLimitText is empty; its value is not otherwise used.
            if (lockLimitText.isNotEmpty()) {
                // "Unlimited" switches the description to the password-trials text, and every
                // other value uses the lock-limit text.
                binding.descriptionText.text = if (limitText == "Unlimited") alert.getString(R.string.set_password_trials) else alert.getString(R.string.lock_limit)
                // The mapping is evaluated twice: first to test for null, which a when with an
                // else branch never returns, then again for the value. For example, "5" yields a
                // space plus the _05 string, while "Unlimited" or any unknown value gives an empty
                // subtitle.
                val result = if (limitText?.let { limitText ->
                        when (limitText) {
                            "1" -> " ${alert.getString(R.string._01)}"
                            "3" -> " ${alert.getString(R.string._03)}"
                            "5" -> " ${alert.getString(R.string._05)}"
                            "7" -> " ${alert.getString(R.string._07)}"
                            "10" -> " ${alert.getString(R.string._10)}"
                            "Unlimited" -> ""
                            else -> ""
                        }
                    } != null) {
                    limitText.let {
                        when (it) {
                            "1" -> " ${alert.getString(R.string._01)}"
                            "3" -> " ${alert.getString(R.string._03)}"
                            "5" -> " ${alert.getString(R.string._05)}"
                            "7" -> " ${alert.getString(R.string._07)}"
                            "10" -> " ${alert.getString(R.string._10)}"
                            "Unlimited" -> ""
                            else -> ""
                        }
                    }
                } else {
                    ""
                }
                binding.subtitleText.text = result
            }
        }
    }
}
