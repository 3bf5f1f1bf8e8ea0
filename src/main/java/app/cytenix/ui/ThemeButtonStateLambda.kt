/*
 * Sets the apply button's look and text from whether the selected theme is the one stored under
 * themeCode. A match shows a disabled background, the sub-heading colour and the applied label.
 * Otherwise the button gets the selectable background, the primary colour and the apply label.
 * With 4 stored and 4 selected the button reads applied, and selecting 5 turns it back to apply.
 */
package app.cytenix.ui

import android.app.Activity
import androidx.core.content.ContextCompat
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.cyteNix.CyteNix
import app.ui.binding.CyteNixBinding

class ThemeButtonStateLambda(
    private val themes: CyteNix,
    private val themeCode: String,
    private val binding: CyteNixBinding
) :
    (Activity) -> Unit {

    override fun invoke(activity: Activity) {

        // The stored value is read on each call, so this must run again after ApplyThemeLambda
        // writes a new id for the button to update.
        val appliedTheme = themes.tinyDb.getInt(themeCode)
        if (themes.selectedTheme == appliedTheme) {
            binding.btnApply.setBackgroundResource(R.drawable.rounded_disable)
            binding.btnApply.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.Txt_Sub_Heading
                )
            )
            binding.btnApply.text = themes.resources.getString((R.string.applied))
        } else {
            binding.btnApply.setBackgroundResource(R.drawable.theme_selected_btn)
            binding.btnApply.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.Primary
                )
            )

            binding.btnApply.text = themes.resources.getString(R.string.apply)
        }
    }
}
