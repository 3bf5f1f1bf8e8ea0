/*
 * When invoked, it resets the repository's isPrimaryAdLoaded flag to false for the held fragment.
 */
package app.vault.unhide

import com.example.applocker.ui.vault.unHide.UnHideMediaFragment

class ClearHiddenFlagOnInvokeB(
    private val fragment: UnHideMediaFragment
) : () -> Unit {

    override fun invoke() {
        fragment.repository.isPrimaryAdLoaded = false
    }
}
