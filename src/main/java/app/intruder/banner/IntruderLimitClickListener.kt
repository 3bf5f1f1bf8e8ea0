/*
 * On click, reads the stored selfie unlock limit, logs an event, and opens LockLimitDialogAction
 * with the matching option preselected.
 */
package app.intruder.banner

import android.view.View
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import app.ui.binding.AdLoadingBinding
import com.example.applocker.ui.features.intruderSelfie.IntruderSelfieFragment
import com.example.applocker.ui.features.intruderSelfie.LockLimitDialogAction

class IntruderLimitClickListener(
    private val fragment: IntruderSelfieFragment,
    private val binding: AdLoadingBinding
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val selfiLimit = fragment.tinyDb.getString("selfiLimit", "")
        AppHelper.logP01MarketEvent("Intruder_selfie_unlocking_limit_99", "Intruder_selfie_unlocking_limit_99")
        // Each limit string maps to an option index; for example, "7" maps to 3. An empty or
        // unknown value falls back to 1, the same index as "3", which is the default
        // CheckedChangeHandler stores.
        val selectedOption = when (selfiLimit) {
            "1" -> 0
            "3" -> 1
            "5" -> 2
            "7" -> 3
            "10" -> 4
            "Unlimited" -> 5
            else -> 1
        }

        fragment.withFragmentActivity(LockLimitDialogAction(fragment,binding,selectedOption))
    }
}
