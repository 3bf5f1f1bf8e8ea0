/*
 * Turns a stored path string into a Uri and passes it to the activity's shareFile.
 */
package app.vault.preview

import android.app.Activity
import android.net.Uri
import app.dialogs.shareFile

internal class OpenUriAction(
    private val path: String
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val uri = Uri.parse(path)
        activity.shareFile(uri)
    }
}
