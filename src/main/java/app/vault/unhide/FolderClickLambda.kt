/*
 * Click handler for the folder row. It logs the click, then hands FolderListUpdateLambda to
 * withFragmentActivity, which toggles the album drop-down.
 */
package app.vault.unhide

import android.view.View
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import app.dialogs.withFragmentActivity
import logging.AppLogger

class FolderClickLambda(
    private val fragment: UnHideMediaFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        AppLogger.LoggerInstance.log("onClick rlFolder")
        fragment.withFragmentActivity(FolderListUpdateLambda(fragment))
    }
}
