/*
 * Closes the preview screen by navigating up from the preview fragment's NavController.
 */
package app.vault.preview

import android.app.Activity
import androidx.navigation.fragment.findNavController
import com.example.applocker.ui.vault.preview.PreviewFragment

internal class PreviewDismissAction(private val fragment: PreviewFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.findNavController().navigateUp()
    }
}
