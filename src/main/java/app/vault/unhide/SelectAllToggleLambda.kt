/*
 * Select-all click handler. It flips the all checkbox, then uses the new checked state for the
 * adapter's selectAll, the selection indicator refresh and toggleSelection.
 */
package app.vault.unhide

import android.view.View
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import com.applocker.applock.apps.lock.fingerprint.locker.databinding.FragmentUnHideMediaBinding

class SelectAllToggleLambda(
    private val binding: FragmentUnHideMediaBinding,
    private val fragment: UnHideMediaFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The flip must come first because each later step reads the new isChecked value.
        binding.checkboxAll.isChecked = !binding.checkboxAll.isChecked
        // A null adapter skips the selection change, but the indicator and toggleSelection still
        // run.
        fragment.mediaAdapter?.selectAll(binding.checkboxAll.isChecked)
        fragment.updateSelectionIndicator()
        fragment.toggleSelection(binding.checkboxAll.isChecked)
    }
}
