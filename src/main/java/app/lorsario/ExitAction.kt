/*
 * Navigates up from the fragment's NavController, the same as BackPressAction; the Activity
 * argument is never read.
 */
package app.lorsario

import android.app.Activity
import androidx.navigation.fragment.findNavController
import com.example.applocker.ui.vault.hide.HideMediaFragment

class ExitAction(private val fragment: HideMediaFragment) : (Activity) -> Unit {
    override operator fun invoke(act: Activity) {
        fragment.findNavController().navigateUp()
    }
}
