/*
 * Handles picking an album from the drop-down. It closes the list with a down arrow, shows the
 * chosen name and stores it as folderName, then asks the fragment to reload its media.
 */
package app.vault.unhide

import android.app.Activity
import androidx.core.content.ContextCompat
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import com.applocker.applock.apps.lock.fingerprint.locker.databinding.FragmentUnHideMediaBinding
import app.dialogs.AppHelper

class FolderSelectLambda(
    private val activity: Activity,
    private val binding: FragmentUnHideMediaBinding,
    private val fragment: UnHideMediaFragment
) : (String) -> Unit {

    override fun invoke(name: String) {
        val drawable = ContextCompat.getDrawable(activity, R.drawable.ic_down_dropdown)
        binding.descriptionText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        // folderName is set before loadMediaFiles runs. It is also the value
        // FolderListUpdateLambda matches to mark the selected album.
        fragment.folderName = name
        AppHelper.hideView(binding.rlFolderView)
        binding.descriptionText.text = name
        fragment.loadMediaFiles()
    }
}
