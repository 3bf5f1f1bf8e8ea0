/*
 * Handles the outcome of the selfie permission request. On a grant it turns selfieIntruder on,
 * checks the toggle and shows a toast; on a denial it turns the flag off and unchecks the toggle.
 * The binding may be null, in which case only the stored values and toasts change.
 */
package app.intruder

import android.app.Activity
import android.widget.Toast
import app.ui.binding.AdLoadingBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R

/**
 * Callback lambda → onResult for requestPermissionsWithDialog (in PermissionRequestLambda)
 */
class SelfieToggleLambda(
    private val fragment: BaseFunctionsFragment,
    private val binding: AdLoadingBinding?,
    private val activity: Activity
) : Function1<Boolean, Unit> {

    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.tinyDb.putBoolean("selfieIntruder", true)

            binding?.toggleSwitch?.isChecked = true

            Toast.makeText(
                activity,
                activity.getString(R.string.permission_granted),
                Toast.LENGTH_LONG
            ).show()

            // Set default lock limit to "3" if it was empty or set to "Unlimited"
            if (fragment.tinyDb.getString("selfiLimit", "") == "" || fragment.tinyDb.getString(
                    "selfiLimit",
                    ""
                ) == "Unlimited"
            ) {
                // An existing numeric limit such as "5" skips this block and keeps its
                // lockLimitText. The text written here matches what LockLimitLambda stores for
                // index 1.
                fragment.tinyDb.putString("selfiLimit", "3")
                fragment.tinyDb.putString("lockLimitText", "Lock limit is set to 3")
                binding?.subtitleText?.text = activity.getString(R.string.lock_limit_3)
                Toast.makeText(
                    activity, activity.getString(R.string.lock_limit_3),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // A denial writes false explicitly rather than leaving the previous value.
            fragment.tinyDb.putBoolean("selfieIntruder", false)
            binding?.toggleSwitch?.isChecked = false

            Toast.makeText(
                activity,
                activity.getString(R.string.permission_not_granted),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
