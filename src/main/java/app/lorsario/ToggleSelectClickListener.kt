/*
 * Flips the select-all radio button and passes the new checked value to the adapter's selectAll,
 * then has the fragment refresh its selected count and select-all state.
 */
package app.lorsario

import android.view.View
import app.ui.binding.ListScreenBinding
import com.example.applocker.ui.vault.hide.HideMediaFragment

class ToggleSelectClickListener(
    private val binding: ListScreenBinding,
    private val fragment: HideMediaFragment,
) : (View) -> Unit {
    override operator fun invoke(it: View) {
        binding.radioButton.isChecked = !binding.radioButton.isChecked
        (fragment.adapter)?.selectAll(binding.radioButton.isChecked)
        fragment.updateSelectedCount()
        fragment.updateSelectAllState(binding.radioButton.isChecked)
    }
}
