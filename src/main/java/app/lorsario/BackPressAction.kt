/*
 * Navigates up from the fragment's NavController; the Activity parameter only fits the (Activity)
 * -> Unit type and goes unused.
 */
package app.lorsario

import android.app.Activity
import androidx.navigation.fragment.findNavController
import com.example.applocker.ui.vault.hide.HideMediaFragment

class BackPressAction(private val fragment: HideMediaFragment) : (Activity) -> Unit {
    override operator fun invoke(act: Activity) {
        fragment.findNavController().navigateUp()
    }
}
