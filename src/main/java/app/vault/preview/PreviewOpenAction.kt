/*
 * Shares the selected media: it picks the destination path in Hide mode or the original path
 * otherwise and passes it to OpenUriAction.
 */
package app.vault.preview

import android.view.View
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.vault.preview.PreviewFragment

internal class PreviewOpenAction(
    private val fragment: PreviewFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.selectedPost?.let { media ->
            val path = if (fragment.mode == "Hide") {
                media.destinationPath
            } else {
                media.originalPath
            }
            // A null path leaves the let block early, so nothing is shared.
            fragment.withFragmentActivity(OpenUriAction(path ?: return@let))
        }
    }
}
