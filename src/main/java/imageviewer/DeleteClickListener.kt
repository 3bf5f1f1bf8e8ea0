package imageviewer

import android.view.View
import app.dialogs.showDeleteDialog
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.features.intruderSelfie.gallery.FullScreenImage
import com.example.applocker.ui.features.intruderSelfie.gallery.ShareWithPermissionAction

/** The viewer's delete button: after the same confirmation as the gallery's, the shown photo goes. */
class DeleteClickListener(
    private val kind: Int,
    private val fragment: FullScreenImage,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.withFragmentActivity { activity ->
            activity.showDeleteDialog { ShareWithPermissionAction(view, fragment)(activity) }
        }
    }
}
