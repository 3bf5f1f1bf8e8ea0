/*
 * Ignores selected. It hands withFragmentActivity a PermissionCheckAction whose onGranted defers
 * selecting photos at position.
 */
package app.vault.media

import app.dialogs.withFragmentActivity

class LockToggleHandler(private val fragment: PhotosFragment) : (Boolean, Int) -> Unit {
    override fun invoke(selected: Boolean, position: Int) {
        val selectAction = SelectImagesDeferredAction(position, fragment)
        withFragmentActivity(fragment, PermissionCheckAction(fragment, selectAction))
    }
}
