package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.applocker.applock.apps.lock.fingerprint.locker.R

/**
 * Directions from a vault tab to the selection list of its hidden items ("Image" or "Video"), opened
 * at [selectedIndex]; read back by HideMediaFragmentArgs.
 */
data class MediaCategoryEvent(val argCatg: String, val selectedIndex: Int) : NavDirections {
    override val actionId: Int = R.id.hideMediaFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("argCatg", argCatg)
            putInt("selectedIndex", selectedIndex)
        }
}
