/*
 * Toggles the album drop-down under the description text and rebuilds its list. With albums
 * present, it flips rlFolderView open or shut and swaps the arrow icon to match. It then marks the
 * album named like the current folderName as selected and installs a fresh AlbumAdapter whose pick
 * callback is FolderSelectLambda. A null or empty album list leaves the screen unchanged.
 */
package app.vault.unhide

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import app.gallery.AlbumAdapter
import app.dialogs.AppHelper

class FolderListUpdateLambda(
    private val fragment: UnHideMediaFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val binding = fragment.binding
        val albums = fragment.albums
        if (!albums.isNullOrEmpty()) {
            // Only VISIBLE counts as open, so INVISIBLE and GONE both lead to showing the list.
            if (binding.rlFolderView.visibility == View.VISIBLE) {
                AppHelper.hideView(binding.rlFolderView)
                val drawable = ContextCompat.getDrawable(activity, R.drawable.ic_down_dropdown)
                binding.descriptionText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            } else {
                val drawable = ContextCompat.getDrawable(activity, R.drawable.ic_up_dropdown)
                binding.descriptionText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                AppHelper.showView(binding.rlFolderView)
            }
            // Every album's flag is rewritten, so a previously selected album is cleared unless
            // its name still equals folderName.
            albums.forEach { album -> album.isSelected = album.name == fragment.folderName }
            val albumAdapter = AlbumAdapter(
                albums,
                FolderSelectLambda(activity, binding, fragment)
            )
            // The adapter is rebuilt on both open and close. With the item animator removed, the
            // new items appear without change animations.
            binding.primaryRecycler.itemAnimator = null
            binding.primaryRecycler.adapter = albumAdapter
        }
    }
}
