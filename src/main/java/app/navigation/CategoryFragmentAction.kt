package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.applocker.applock.apps.lock.fingerprint.locker.R

/**
 * Directions from a vault screen to the hidden-media list of [argCategory] ("Image" or "Video"),
 * read back by UnHideMediaFragmentArgs.
 */
data class CategoryFragmentAction(val argCategory: String) : NavDirections {
    override val actionId: Int = R.id.UnhideMediaFragment

    override val arguments: Bundle
        get() = Bundle().apply { putString("argCategory", argCategory) }
}
