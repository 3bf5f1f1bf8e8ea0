/*
 * Selection callback that runs a VideoSelectHandler for the reported position through the
 * fragment's withFragmentActivity.
 */
package app.vault.media

import app.dialogs.withFragmentActivity

class MediaSelectionHandler(private val fragment: VideosFragment) : Function2<Boolean, Int, Unit> {
    override fun invoke(isSelectMode: Boolean, selectedPosition: Int) {
        fragment.withFragmentActivity(VideoSelectHandler(fragment, selectedPosition))
    }
}
