/*
 * On a multi-share click, logs the fragment's selected count and, if the adapter exists, hands
 * ShareMultipleAction to withFragmentActivity; with no adapter nothing is shared.
 */
package app.lorsario

import android.view.View
import app.dialogs.withFragmentActivity
import logging.AppLogger
import com.example.applocker.ui.vault.hide.HideMediaFragment

class MultiShareClickListener(private val fragment: HideMediaFragment) : (View) -> Unit {
    override operator fun invoke(it: View) {
        AppLogger.log("MultiShare: ${fragment.selectedItemCount}")
        (fragment.adapter)?.let {
            fragment.withFragmentActivity(ShareMultipleAction(fragment, it))
        }
    }
}
