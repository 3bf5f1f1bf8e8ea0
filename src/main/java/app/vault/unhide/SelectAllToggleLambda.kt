package app.vault.unhide

import android.view.View
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import app.ui.binding.ShimmerRecyclerBinding

class SelectAllToggleLambda(
    private val binding: ShimmerRecyclerBinding,
    private val fragment: UnHideMediaFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The radio is flipped first, so the adapter and both fragment helpers read the new
        // checked state.
        binding.optionRadio.isChecked = !binding.optionRadio.isChecked
        fragment.mediaAdapter?.selectAll(binding.optionRadio.isChecked)
        UnHideMediaFragment.updateSelectionIndicator(fragment)
        UnHideMediaFragment.toggleSelection(fragment, binding.optionRadio.isChecked)
    }
}
