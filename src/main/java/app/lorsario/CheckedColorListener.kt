/*
 * Recolors the binding's title text whenever a compound button's checked state changes: Primary
 * when checked, Txt_On_Secondary when not.
 */
package app.lorsario

import android.widget.CompoundButton
import com.applocker.applock.apps.lock.fingerprint.locker.R
import app.ui.binding.ListScreenBinding
import androidx.core.content.ContextCompat as ContextColors

class CheckedColorListener(private val binding: ListScreenBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isSelected: Boolean) {
        if (isSelected) {
            // Colors resolve through the title's own context, so they follow that view's theme and
            // resources; buttonView is never read.
            binding.titleText.setTextColor(ContextColors.getColor(binding.titleText.context, R.color.Primary))
        } else {
            binding.titleText.setTextColor(ContextColors.getColor(binding.titleText.context, R.color.Txt_On_Secondary))
        }
    }
}
