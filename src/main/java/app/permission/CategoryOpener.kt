/*
 * Navigates the fragment to the given category screen after marking the first launch as done; the
 * permission flows call it once storage access is confirmed.
 */
package app.permission

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.navigation.CategoryFragmentAction

class CategoryOpener(
    private val fragment: BaseVaultFragment,
    private val category: String
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.run {
            preferences.isFirstLaunch = false
            findNavController().navigate(CategoryFragmentAction(category))
        }
    }
}
